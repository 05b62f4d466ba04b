/* Stand-in of a part of the Mintegral ad SDK, which no registry serves: just enough for TemplatePreloadTask to run. */
package com.mintegral.msdk.videocommon.d;

/**
 * The callback of a template preload.
 */
public interface c_2 {
}
