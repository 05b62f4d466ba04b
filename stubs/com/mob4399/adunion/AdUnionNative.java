/* Stand-in of the AdUnion ad SDK, which no registry serves: just enough for M4399Adapter to run. */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

/**
 * Hands over its view, of the given size, when built; a click on it reports onNativeAdClicked
 * until the ad is destroyed.
 */
public class AdUnionNative {
    private final View nativeAdView;

    public AdUnionNative(Activity activity, String positionId, NativeAdSize size, AuNativeAdListener listener) {
        View view = AdUnionSDK.adView(activity, "Native " + positionId, Color.rgb(56, 142, 60));
        view.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
        view.setOnClickListener(v -> AdUnionSDK.post(listener::onNativeAdClicked));
        nativeAdView = view;
        AdUnionSDK.post(() -> {
            listener.onNativeAdLoaded(view);
            listener.onNativeAdExposure();
        });
    }

    public void onAdDestroy() {
        nativeAdView.setOnClickListener(null);
    }
}
