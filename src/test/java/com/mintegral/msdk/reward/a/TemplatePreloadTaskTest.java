/*
 * Checks that running a template preload task points the web view at the downloaded copy of a
 * campaign's reward template instead of at its web address.
 */
package com.mintegral.msdk.reward.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.videocommon.download.g;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TemplatePreloadTaskTest {
    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();

    @Test
    public void runLoadsTheDownloadedTemplateIntoTheWebView() throws Exception {
        // g.a() returns one shared instance whose b(url) looks for the URL's last path segment
        // inside folder. Pointing folder at the temporary root and creating reward.html there
        // makes the template count as downloaded.
        g.a().folder = downloads.getRoot();
        File template = downloads.newFile("reward.html");
        CampaignEx campaign = new CampaignEx();
        campaign.setRewardTemplateMode(new CampaignEx.RewardTemplateMode("https://templates.invalid/v1/reward.html"));
        WindVaneWebView webView = new WindVaneWebView(RuntimeEnvironment.getApplication());

        new TemplatePreloadTask(new c_2(), true, webView, campaign, Collections.singletonList(campaign), "unit", null, "cache").run();

        // Robolectric's shadow records the last URL passed to loadUrl. The assertion expects that
        // URL to be the file URL of the local copy.
        assertEquals("file://" + template.getAbsolutePath(), shadowOf(webView).getLastLoadedUrl());
    }
}
