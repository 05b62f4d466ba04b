/* Stand-in of the AdUnion ad SDK, which no registry serves: just enough for M4399Adapter to run. */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

/**
 * Puts the splash into the container, reports its exposure and is dismissed after a few seconds.
 */
public class AdUnionSplash {
    private static final long SHOW_MILLIS = 3000;

    public void loadSplashAd(Activity activity, ViewGroup container, String positionId, OnAuSplashAdListener listener) {
        container.addView(AdUnionSDK.adView(activity, "Splash " + positionId, Color.rgb(123, 31, 162)),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdUnionSDK.post(listener::onSplashExposure);
        AdUnionSDK.postDelayed(listener::onSplashDismissed, SHOW_MILLIS);
    }
}
