/*
 * Runnable that holds a template preload request's inputs from construction and, when run, logs a
 * message and passes them all to the static c_2.startPreload, adding values read from the
 * campaign's reward template mode.
 */
package com.mintegral.msdk.reward.a;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

import java.util.List;

final class TemplatePreloadTask implements Runnable {
    final c_2 manager;
    final boolean flag;
    final WindVaneWebView webView;
    final CampaignEx campaign;
    final List campaigns;
    final String unitId;
    final com.mintegral.msdk.videocommon.d.c_2 callback;
    final String cacheKey;

    /**
     * Stores every argument unchanged and does no work; run later calls getRewardTemplateMode() on
     * campaign, so campaign and its template mode must be non-null when the task runs.
     */
    TemplatePreloadTask(c_2 manager, boolean flag, WindVaneWebView webView, CampaignEx campaign, List campaigns, String unitId, com.mintegral.msdk.videocommon.d.c_2 callback, String cacheKey) {
        this.manager = manager;
        this.flag = flag;
        this.webView = webView;
        this.campaign = campaign;
        this.campaigns = campaigns;
        this.unitId = unitId;
        this.callback = callback;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void run() {
        g.a("RewardCampaignsResourceManager_test", "\u5f00\u59cb\u9884\u52a0\u8f7d\u64ad\u653e\u6a21\u677f 55");
        // The value of d() on the template mode is passed directly and is also the key for the
        // download singleton's b lookup; the literal 0 and the manager's d field are passed
        // alongside it.
        c_2.startPreload(this.manager, this.flag, this.webView, this.campaign.getRewardTemplateMode().d(), 0, this.campaign, this.campaigns, com.mintegral.msdk.videocommon.download.g.a().b(this.campaign.getRewardTemplateMode().d()), this.unitId, this.callback, this.cacheKey, this.manager.d);
    }
}
