/* Stand-in of a part of the Mintegral ad SDK, which no registry serves: just enough for TemplatePreloadTask to run. */
package com.mintegral.msdk.mtgjscommon.windvane;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that shows an ad's template.
 */
public class WindVaneWebView extends WebView {
    public WindVaneWebView(Context context) {
        super(context);
    }
}
