/* Stand-in of the AdUnion ad SDK, which no registry serves: just enough for M4399Adapter to run. */
package com.mob4399.adunion;

import java.util.function.Consumer;

/**
 * A video ad that loads when built; show() plays the loaded video through once.
 */
final class VideoAd {
    private final Consumer<String> onFailed;
    private final Runnable playThrough;
    private boolean loaded = false;

    /**
     * @param playThrough reports the video shown, complete and closed
     */
    VideoAd(Runnable onLoaded, Consumer<String> onFailed, Runnable playThrough) {
        this.onFailed = onFailed;
        this.playThrough = playThrough;
        AdUnionSDK.post(() -> {
            loaded = true;
            onLoaded.run();
        });
    }

    void show() {
        if (!loaded) {
            AdUnionSDK.post(() -> onFailed.accept("no video loaded"));
            return;
        }
        loaded = false;
        AdUnionSDK.post(playThrough);
    }

    void release() {
        loaded = false;
    }
}
