/* Stand-in of the AdUnion ad SDK, which no registry serves: just enough for M4399Adapter to run. */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo {
    private final VideoAd video;

    public AdUnionRewardVideo(Activity activity, String positionId, OnAuRewardVideoAdListener listener) {
        video = new VideoAd(listener::onVideoAdLoaded, listener::onVideoAdFailed, () -> {
            listener.onVideoAdShow();
            listener.onVideoAdComplete();
            listener.onVideoAdClosed();
        });
    }

    public void show() {
        video.show();
    }

    public void release() {
        video.release();
    }
}
