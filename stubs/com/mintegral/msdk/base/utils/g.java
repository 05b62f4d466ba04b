/* Stand-in of a part of the Mintegral ad SDK, which no registry serves: just enough for TemplatePreloadTask to run. */
package com.mintegral.msdk.base.utils;

import android.util.Log;

/**
 * The SDK's log.
 */
public class g {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
