/* Stand-in of a part of the Mintegral ad SDK, which no registry serves: just enough for TemplatePreloadTask to run. */
package com.mintegral.msdk.reward.a;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

import java.util.List;

/**
 * The reward campaigns' resource manager, which preloads the play templates.
 */
public class c_2 {
    public Object d;

    /**
     * Loads the template into the web view: its downloaded copy when there is one, else its URL.
     */
    public static void startPreload(c_2 manager, boolean flag, WindVaneWebView webView, String templateUrl, int retry, CampaignEx campaign, List campaigns, String downloadedPath, String unitId, com.mintegral.msdk.videocommon.d.c_2 callback, String cacheKey, Object d) {
        webView.loadUrl(downloadedPath != null ? "file://" + downloadedPath : templateUrl);
    }
}
