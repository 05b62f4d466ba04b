/* Stand-in of the AdUnion ad SDK, which no registry serves: just enough for M4399Adapter to run. */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

public class AdUnionFullScreenVideo {
    private final VideoAd video;

    public AdUnionFullScreenVideo(Activity activity, String positionId, int orientation, OnAuFullScreenVideoAdListener listener) {
        video = new VideoAd(listener::onVideoAdLoaded, listener::onVideoAdFailed, () -> {
            listener.onVideoAdShow();
            listener.onVideoAdComplete(true);
            listener.onVideoAdClosed();
        });
    }

    public void show() {
        video.show();
    }
}
