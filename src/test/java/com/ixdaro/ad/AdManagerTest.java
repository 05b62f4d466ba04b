/*
 * Drives the ads through AdManager the way a game does, on a Robolectric activity, and checks both
 * what ends up in the content view and what each callback records. The ad callbacks are posted to
 * the main looper, so each test idles the looper before it checks anything. Tests that need no ad
 * held from an earlier test call onDestroy first, and every test calls initAd again.
 */
package com.ixdaro.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ads as a game drives them, through AdManager and M4399Adapter on the AdUnion stand-in.
 * AdManager and the adapter live as long as the JVM, so each test holds whatever order they run in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private ViewGroup content;

    /** Records what the game hears. */
    static class Calls implements AdManager.AdCallBack {
        /**
         * Event names in the order they arrive. They are compared as a whole list, so both order
         * and count matter.
         */
        final List<String> events = new ArrayList<>();
        /**
         * The last onFinish payload. The video test reads its "Status".
         */
        JSONObject finish;

        @Override
        public void onStart(JSONObject result) {
            events.add("start");
        }

        @Override
        public void onFinish(JSONObject result) {
            events.add("finish");
            finish = result;
        }

        @Override
        public void onClick(JSONObject result) {
            events.add("click");
        }
    }

    @Before
    public void setUp() {
        // setup() drives the activity to resumed, so its content frame exists to host the splash
        // and the banner.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    @After
    public void dismissSplash() {
        // Moves the clock past the splash's delayed dismissal, so that callback runs inside this
        // test rather than in the next one.
        idleFor(10);
    }

    /** Starts the ads with every setting given, but for the keys named, which are left empty. */
    private void initAd(String... emptyKeys) throws Exception {
        JSONObject config = new JSONObject().put("appId", "app").put("bannerKey", "banner").put("interKey", "inter")
                .put("videoKey", "video").put("nativeKey", "native").put("splashKey", "splash");
        for (String key : emptyKeys) {
            // Set to empty rather than removed. AdConfigValue reads both cases the same way.
            config.put(key, "");
        }
        // Debug is on, and the network's settings sit under "4399", the key the registered adapter
        // is expected to read.
        AdManager.ins().initAd(activity, new JSONObject().put("debug", true).put("4399", config));
    }

    private static void idle() {
        // idle runs only the tasks already due. idleFor also moves the clock, which delayed posts
        // such as the splash dismissal need.
        shadowOf(getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void initLoadsTheAdsAndPutsTheSplashOverTheContent() throws Exception {
        // Releases any ads left by earlier tests, so the checks see a fresh load.
        AdManager.ins().onDestroy();
        initAd();
        idle();
        assertTrue(AdManager.ins().isVideoReady());
        // Exactly one child is expected: the splash, at full height, with a single creative view
        // inside.
        assertEquals(1, content.getChildCount());
        View splash = content.getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().height);
        assertEquals(1, ((ViewGroup) splash).getChildCount());
    }

    @Test
    public void emptySettingsLeaveTheirAdsOut() throws Exception {
        initAd("appId");
        idle();
        assertEquals("no appId: nothing is initialised", 0, content.getChildCount());
        initAd("splashKey");
        idle();
        assertEquals("no splashKey: no splash", 0, content.getChildCount());
    }

    @Test
    public void splashIsTakenOffWhenDismissed() throws Exception {
        // Only appId and splashKey are set, so the splash is the only child of the content view.
        initAd("bannerKey", "interKey", "videoKey", "nativeKey");
        idle();
        View splash = content.getChildAt(0);
        // Five seconds passes the 3000 ms dismissal delay.
        idleFor(5);
        assertNull(splash.getParent());
    }

    @Test
    public void bannerShowsAtTheBottomOnceLoadedReportsClicksAndHides() throws Exception {
        Calls calls = new Calls();
        AdManager.ins().onDestroy();
        // An empty splashKey keeps the splash out, so the banner becomes the last child of the
        // content view. showBanner is called before idling, while the load is still pending.
        initAd("splashKey");
        AdManager.ins().showBanner(calls);
        idle();
        FrameLayout banner = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // Clicks the creative, which is the banner frame's last child. This is expected to reach
        // the callback as "click".
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        idle();
        AdManager.ins().hideBanner();
        // "finish" is expected from hideBanner itself, with no idling in between.
        assertEquals(Arrays.asList("start", "click", "finish"), calls.events);
        assertNull(banner.getParent());
        // Hiding detaches the frame and empties it. After idling, a fresh banner view fills it
        // again.
        assertEquals(0, banner.getChildCount());
        idle();
        assertEquals("a fresh banner loaded", 1, banner.getChildCount());
    }

    @Test
    public void interstitialPlaysOnceLoadedThenDropsASecondCallWithin120Seconds() throws Exception {
        Calls early = new Calls();
        Calls first = new Calls();
        Calls second = new Calls();
        initAd("splashKey");
        idle();
        // Drops the interstitial that loaded during init, so the next showInter has to load one.
        AdManager.ins().onDestroy();
        AdManager.ins().showInter(early); // no ad held: starts a load
        AdManager.ins().showInter(early); // the ad is still loading
        idle();
        AdManager.ins().showInter(first);
        idle();
        // No time has passed since the first play, so this call falls inside the 120-second gap
        // the test name gives and is expected to be dropped.
        AdManager.ins().showInter(second);
        idle();
        assertTrue("nothing shows before the ad has loaded", early.events.isEmpty());
        assertEquals(Arrays.asList("start", "finish"), first.events);
        assertTrue(second.events.isEmpty());
    }

    @Test
    public void rewardVideoPlaysToTheEndAndLoadsTheNext() throws Exception {
        initAd("splashKey");
        idle();
        assertTrue(AdManager.ins().isVideoReady());
        // Two plays check that the first play's end starts a fresh load, which has finished by the
        // second show.
        for (int play = 0; play < 2; play++) {
            Calls calls = new Calls();
            AdManager.ins().showVideo(calls);
            idle();
            assertEquals(Arrays.asList("start", "finish"), calls.events);
            assertTrue(calls.finish.getBoolean("Status"));
        }
    }

    @Test
    public void nativeShowsInTheGamesContainerAndHides() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        content.addView(container);
        initAd("splashKey");
        AdManager.ins().showNative(container, new Calls());
        idle();
        // Showing again while the ad is already shown must not add a second child.
        AdManager.ins().showNative(container, new Calls());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("one ad, however often shown", 1, container.getChildCount());
        View shown = container.getChildAt(0);
        AdManager.ins().hideNative();
        // Hiding both empties the container and sets it to GONE.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        AdManager.ins().showNative(container, new Calls());
        idle();
        assertEquals("the new ad takes the last one's place", 1, container.getChildCount());
        // A new view object is expected, not the old view reattached.
        assertNotSame("a new ad loaded", shown, container.getChildAt(0));
        AdManager.ins().hideNative();
    }

    @Test
    public void destroyReleasesTheAdsSoAShowLoadsInstead() throws Exception {
        Calls calls = new Calls();
        initAd("splashKey");
        idle();
        AdManager.ins().onDestroy();
        // Right after onDestroy, no video is held. The show is expected to start a load instead of
        // playing, so calls stays empty.
        AdManager.ins().showVideo(calls);
        assertFalse(AdManager.ins().isVideoReady());
        idle();
        assertTrue(calls.events.isEmpty());
        // After idling, the load that showVideo started has finished.
        assertTrue(AdManager.ins().isVideoReady());
    }
}
