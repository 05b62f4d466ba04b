/* Stand-in of the AdUnion ad SDK, which no registry serves: just enough for M4399Adapter to run. */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

/**
 * Each loadAd hands over the banner's one view; a click on it reports onBannerClicked.
 */
public class AdUnionBanner {
    private final OnAuBannerAdListener listener;
    private View bannerView;

    public AdUnionBanner(Activity activity, String positionId, OnAuBannerAdListener listener) {
        this.listener = listener;
        this.bannerView = AdUnionSDK.adView(activity, "Banner " + positionId, Color.rgb(25, 118, 210));
        this.bannerView.setOnClickListener(v -> AdUnionSDK.post(listener::onBannerClicked));
    }

    public void loadAd() {
        View view = bannerView;
        AdUnionSDK.post(view != null ? () -> listener.onBannerLoaded(view) : () -> listener.onBannerFailed("destroyed"));
    }

    public void onDestroy() {
        bannerView = null;
    }
}
