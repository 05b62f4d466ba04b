/*
 * Connects the AdUnion SDK to AdManager for banner, interstitial (full-screen video), rewarded
 * video, native and splash ads. A static block registers an instance with AdManager when the class
 * loads. initAd starts the SDK, and only its success callback sets isInit and calls the load
 * method for each ad type. Each load method checks isInit, and all but splash also check their own
 * loading flag. Each one builds an SDK object whose listener updates the ready and loading flags
 * used by the show methods. Show methods keep the caller's AdCallBack for later listener events
 * and either display a ready ad or start a load.
 */
package com.ixdaro.ad.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.AdUnionNative;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.mob4399.adunion.model.NativeAdSize;
import com.ixdaro.NativeUtil;
import com.ixdaro.ad.AdManager;

import org.json.JSONObject;

/**
 * The flags isBannerReady, isInterLoading, isVideoReady and the like, along with mConfigValue,
 * mActivity, isDebug and the stored AdCallBacks, are not declared here and are inherited from
 * AdBaseAdapter.
 */
public class M4399Adapter extends AdBaseAdapter {
    private static final String TAG = "4399";

    /**
     * Replaced by a new instance on every loadBannerAds call and released in onDestroy.
     */
    private AdUnionBanner mBannerAd;

    private AdUnionFullScreenVideo mInterstitialAd;

    private AdUnionRewardVideo mRewardVideoAd;

    private AdUnionNative mNativeAd;
    /**
     * The native view from the last successful load, held until showNative puts it into the
     * caller's container.
     */
    private View mNativeAdView;
    /**
     * The caller's container from showNative. While it is non-null, a finished native load shows
     * itself in it.
     */
    private ViewGroup mNativeView;
    /**
     * Full-width holder added to the activity content. The SDK banner view goes inside it, and its
     * visibility marks whether a banner is on screen.
     */
    private FrameLayout mBannerView;
    private FrameLayout mSplashView;
    /**
     * Set only by the SDK init success callback. Until then every load method returns at its first
     * check.
     */
    public boolean isInit = false;

    static {
        // Runs once when the class is loaded, so AdManager learns of the adapter before initAd is
        // called on it.
        AdManager.ins().addAdapter(new M4399Adapter());
    }

    /**
     * 初始化广告, 成功后加载各类广告
     * native(原生广告)、banner(横幅广告)、inter(插屏广告)、video(视频广告)、splash(开屏广告)
     */
    @Override
    public void initAd(Activity activity) {
        super.initAd(activity);
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] Init Ad - " + mConfigValue.toString());
        }


        // Without an appId the SDK is never started, isInit stays false, and every later load
        // request does nothing.
        if (null == mConfigValue.appId || mConfigValue.appId.isEmpty()){
            return;
        }

        // Init is asynchronous, so no ad is requested until onSucceed runs.
        AdUnionSDK.init(mActivity, mConfigValue.appId, new OnAuInitListener() {

            @Override
            public void onSucceed() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - Init] onSucceed");
                }
                isInit = true;
                loadBannerAds();
                loadInterAds();
                loadRewardAds();
                loadNativeAds();
                loadFloatAds();
                loadSplashAds();
            }

            @Override
            public void onFailed(String s) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - Init] onFailed :" + s);
                }
            }
        });
    }

    @Override
    public void showBanner(AdManager.AdCallBack adBannerCallBack) {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] showBanner");
        }
        // Remembers the request so onBannerLoaded can show the banner once a load finishes.
        isTryShowBanner = true;
        this.adBannerCallBack = adBannerCallBack;
        // The banner is shown only when both the container and the SDK object exist. Otherwise a
        // load starts, and its onBannerLoaded calls back into this method.
        if (null != mBannerView && mBannerAd !=null) {
            mBannerAd.loadAd();
            // An Android view can have only one parent, and adding a view that already has one
            // throws, so the container is detached before addContentView.
            NativeUtil.removeSelfFromParent(mBannerView);
            FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mActivity.addContentView(mBannerView, bannerLayoutParams);
            this.mBannerView.setVisibility(View.VISIBLE);
            // onStart fires on every call that reaches this branch, even when the banner was
            // already visible.
            if (this.adBannerCallBack != null) {
                this.adBannerCallBack.onStart(new JSONObject());
            }
        }else{
            loadBannerAds();
        }
    }

    @Override
    public void hideBanner() {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] hideBanner");
        }
        // Clearing the flag stops onBannerLoaded from re-showing the banner that the reload below
        // brings in.
        isTryShowBanner = false;
        // Only acts on a visible banner. A hidden or absent banner gets no onFinish and no reload.
        if (null != mBannerView && mBannerView.getVisibility()==View.VISIBLE) {
            if (this.adBannerCallBack != null) {
                this.adBannerCallBack.onFinish(new JSONObject());
            }
            // The SDK view is removed and a new load starts. Because isTryShowBanner is now false,
            // the new banner stays hidden until the next showBanner.
            mBannerView.removeAllViews();
            NativeUtil.removeSelfFromParent(mBannerView);
            mBannerView.setVisibility(View.GONE);
            loadBannerAds();
        }
    }

    /**
     * Starts at 0, so the first showInter passes the throttle, because wall-clock milliseconds are
     * far above 120000.
     */
    private long mLastInterTime = 0;

    @Override
    public void showInter(AdManager.AdCallBack adInterCallBack) {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] showInter");
        }
        long currentTime = System.currentTimeMillis();
        // Interstitials are throttled to one show per 120000 ms. The timestamp is updated only when
        // a ready ad is shown; otherwise a load is started instead. Example: a show at t=0 is
        // accepted, a call at t=90000 is dropped without storing its callback, and a call at
        // t=120000 is accepted because the difference is not below the limit.
        long interInterval = 120 * 1000;
        if (currentTime - mLastInterTime < interInterval ) {
            return;
        }
        this.adInterCallBack = adInterCallBack;
        // isInterReady is set only by onVideoAdLoaded, so a show is attempted only after the SDK
        // reports a loaded ad.
        if (null != mInterstitialAd && isInterReady) {
            mLastInterTime = currentTime;
            mInterstitialAd.show();
        }else{
            loadInterAds();
        }
    }

    @Override
    public boolean isVideoReady() {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] isVideoReady:" + isVideoReady);
        }
        // Checking also starts a load when there is no ad object, or when an ad is neither ready
        // nor loading. Example: the first call after a failed load returns false and starts a new
        // load, and a later call returns true once onVideoAdLoaded has run.
        if (null == mRewardVideoAd || (!isVideoReady && !isVideoLoading)) {
            loadRewardAds();
        }
        return isVideoReady;
    }

    @Override
    public void showVideo(AdManager.AdCallBack adVideoCallBack) {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] showVideo");
        }
        // There is no throttle here. The callback is replaced on every call, and when no ad is
        // ready it waits for a later showVideo that actually shows one.
        this.adVideoCallBack = adVideoCallBack;
        if (null != mRewardVideoAd && isVideoReady) {
            mRewardVideoAd.show();
        }else{
            loadRewardAds();
        }
    }

    @Override
    public void showNative(ViewGroup adNativeView, AdManager.AdCallBack adNativeCallBack) {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] showNative");
        }
        // Keeping the container lets onNativeAdLoaded call back into this method and show the ad
        // as soon as it arrives.
        this.mNativeView = adNativeView;
        this.adNativeCallBack = adNativeCallBack;
        if (mNativeAdView == null) {
            loadNativeAds();
        } else {
            mNativeView.setVisibility(View.VISIBLE);
            // Detaches the view from any earlier container before adding it to this one.
            NativeUtil.removeSelfFromParent(mNativeAdView);
            mNativeView.addView(mNativeAdView);
        }
    }

    @Override
    public void hideNative() {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] hideNative");
        }
        // Acts only while a container is held. Setting mNativeView to null stops the coming load
        // from showing itself.
        if (null != mNativeView) {
            mNativeView.setVisibility(View.GONE);
            mNativeView.removeAllViews();
            // The caller's container itself is taken out of its parent, not only emptied.
            NativeUtil.removeSelfFromParent(mNativeView);
            mNativeView = null;
            if (null != mNativeAd) {
                mNativeAd.onAdDestroy();
            }
            // The old SDK object is dropped before loadNativeAds builds a fresh one. mNativeAdView
            // keeps the previous view until that load finishes.
            mNativeAd = null;
            loadNativeAds();
        }
    }

    @Override
    public void onDestroy() {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] onDestroy");
        }
        // Releases each SDK object and clears the field. The ready and loading flags and isInit
        // are left as they are.
        if (null != mBannerAd) {
            mBannerAd.onDestroy();
            mBannerAd = null;
        }
        if (null != mInterstitialAd) {
            mInterstitialAd = null;
        }
        if (null != mRewardVideoAd) {
            mRewardVideoAd.release();
            mRewardVideoAd = null;
        }
        if (null != mNativeAd) {
            mNativeAd.onAdDestroy();
            mNativeAd = null;
        }
    }

    @Override
    public boolean isOut() {
        // This adapter always reports false.
        return false;
    }

    @Override
    public void loadBannerAds() {
        // The loading flag allows one banner request at a time. It is cleared only by
        // onBannerLoaded or onBannerFailed.
        if (!isInit || isBannerLoading) return;
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] loadBannerAds");
        }

        if (null == mConfigValue.bannerKey || mConfigValue.bannerKey.isEmpty()) {
            return;
        }

        // The container starts hidden and becomes visible only in showBanner.
        if (null == mBannerView) {
            mBannerView = new FrameLayout(mActivity);
            mBannerView.setVisibility(View.GONE);
        }

        // Each load releases mBannerAd and replaces it with a new instance. The mBannerView
        // container is created once and kept across loads.
        if (null != mBannerAd) {
            mBannerAd.onDestroy();
        }
        mBannerAd = new AdUnionBanner(mActivity, mConfigValue.bannerKey, new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View bannerView) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - BannerAd] onBannerLoaded");
                }
                isBannerReady = true;
                isBannerLoading = false;

                // The SDK view is detached from any old parent and placed at its own size,
                // bottom-centered, inside the full-width container.
                if (null != mBannerView && null != bannerView) {
                    if (bannerView.getParent() != null) {
                        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    }
                    FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    bannerView.setLayoutParams(bannerLayoutParams);
                    mBannerView.addView(bannerView);
                }

                // Shows automatically when a show was requested but the banner is not yet visible.
                // Example: showBanner runs before the ad exists, the load finishes here, and
                // showBanner is called again with the stored callback.
                if (isTryShowBanner && (mBannerView.getVisibility() != View.VISIBLE)) {
                    showBanner(adBannerCallBack);
                }
            }

            @Override
            public void onBannerFailed(String s) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - BannerAd] onBannerFailed : " + s);
                }
                isBannerReady = false;
                isBannerLoading = false;
            }

            @Override
            public void onBannerClicked() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - BannerAd] onBannerClicked");
                }
                if (adBannerCallBack != null) {
                    adBannerCallBack.onClick(new JSONObject());
                }
            }

            @Override
            public void onBannerClosed() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - BannerAd] onBannerClosed");
                }
                // A close from the SDK goes through hideBanner, which sends onFinish and starts
                // the next load.
                hideBanner();
            }
        });
        // The flags are set before loadAd, so a listener callback that runs during the call still
        // leaves them correct.
        isBannerReady = false;
        isBannerLoading = true;

        mBannerAd.loadAd();
    }

    @Override
    public void loadInterAds() {
        if (!isInit || isInterLoading) return;
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] loadInterAds");
        }

        if (null == mConfigValue.interKey || mConfigValue.interKey.isEmpty()) {
            return;
        }
        // Set before the SDK object is built. Only onVideoAdLoaded or onVideoAdFailed clear the
        // loading flag.
        isInterReady = false;
        isInterLoading = true;

        // Passes portrait when the screen is taller than wide, and landscape otherwise, including a
        // square screen.
        int orientation = NativeUtil.getScreenHeight(mActivity) > NativeUtil.getScreenWidth(mActivity) ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;

        // A new SDK object replaces any previous one on each load.
        mInterstitialAd = new AdUnionFullScreenVideo(mActivity, mConfigValue.interKey, orientation, new OnAuFullScreenVideoAdListener() {

            @Override
            public void onVideoAdLoaded() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - InterAd] onVideoAdLoaded");
                }
                isInterReady = true;
                isInterLoading = false;
            }

            @Override
            public void onVideoAdShow() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - InterAd] onVideoAdShow");
                }
                // onStart comes from the SDK's show event, not from showInter itself.
                if (adInterCallBack != null) {
                    adInterCallBack.onStart(new JSONObject());
                }
            }

            @Override
            public void onVideoAdFailed(String s) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - InterAd] onVideoAdFailed :" + s);
                }
                isInterReady = false;
                isInterLoading = false;
            }

            @Override
            public void onAdVideoBarClick() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - InterAd] onAdVideoBarClick");
                }
                if (adInterCallBack != null) {
                    adInterCallBack.onClick(new JSONObject());
                }
            }

            @Override
            public void onVideoAdClosed() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - InterAd] onVideoAdClosed");
                }
                // The callback is cleared after onFinish so events from the next ad go only to the
                // next caller. The reload below prepares that next ad.
                if (adInterCallBack != null) {
                    adInterCallBack.onFinish(new JSONObject());
                    adInterCallBack = null;
                }
                loadInterAds();
            }

            @Override
            public void onVideoAdComplete(boolean b) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - InterAd] onVideoAdComplete : " + b);
                }
            }
        });

    }

    @Override
    public void loadRewardAds() {
        if (!isInit || isVideoLoading) return;
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] loadRewardAds");
        }

        if (null == mConfigValue.videoKey || mConfigValue.videoKey.isEmpty()) {
            return;
        }
        // Same single-request rule as the interstitial: the loading flag is cleared only by the
        // loaded or failed callbacks.
        isVideoReady = false;
        isVideoLoading = true;

        mRewardVideoAd = new AdUnionRewardVideo(mActivity, mConfigValue.videoKey, new OnAuRewardVideoAdListener() {

            @Override
            public void onVideoAdLoaded() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onVideoAdLoaded");
                }
                isVideoReady = true;
                isVideoLoading = false;
            }

            @Override
            public void onVideoAdShow() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onVideoAdShow");
                }
                // Reset at each show so the Status sent on close reflects only this playback.
                isVideoPlayFinish = false;
                if (adVideoCallBack != null) {
                    adVideoCallBack.onStart(new JSONObject());
                }
            }

            @Override
            public void onVideoAdFailed(String s) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onVideoAdFailed : " + s);
                }
                isVideoReady = false;
                isVideoLoading = false;
            }

            @Override
            public void onVideoAdClicked() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onVideoAdClicked");
                }
                if (adVideoCallBack != null) {
                    adVideoCallBack.onClick(new JSONObject());
                }
            }

            @Override
            public void onVideoAdClosed() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onAdClosed");
                }

                // Status is true only if onVideoAdComplete ran between show and close. Example: a
                // user who closes halfway gets {"Status":false}, and one who watches to the end
                // gets {"Status":true}.
                if (adVideoCallBack != null) {
                    JSONObject adVideoResult = new JSONObject();
                    try {
                        adVideoResult.put("Status", isVideoPlayFinish);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adVideoCallBack.onFinish(adVideoResult);
                    adVideoCallBack = null;
                }
                // Every close starts the next load, whether the callback was present or not.
                loadRewardAds();
            }

            @Override
            public void onVideoAdComplete() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onVideoAdComplete");
                }
                isVideoPlayFinish = true;
            }

        });

    }

    @Override
    public void loadNativeAds() {
        if (!isInit || isNativeLoading) return;
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] loadNativeAds");
        }

        if (null == mConfigValue.nativeKey || mConfigValue.nativeKey.isEmpty()) {
            return;
        }

        // Set before the SDK object is built. Either the loaded or the error callback clears the
        // loading flag.
        isNativeReady = false;
        isNativeLoading = true;

        // The native ad is requested at full width and content height.
        mNativeAd = new AdUnionNative(mActivity, mConfigValue.nativeKey, new NativeAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), new AuNativeAdListener() {
            @Override
            public void onNativeAdLoaded(View nativeAdView) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - NativeAd] onNativeAdLoaded");
                }
                isNativeLoading = false;
                // A loaded callback with a null view counts as not ready, so nothing is shown.
                isNativeReady = nativeAdView != null;
                // The last view may still be shown. The new one takes its place.
                NativeUtil.removeSelfFromParent(mNativeAdView);
                mNativeAdView = nativeAdView;

                // Shows automatically only while a showNative request is outstanding, meaning
                // hideNative has not cleared the container.
                if (isNativeReady && null != mNativeView) {
                    showNative(mNativeView, adNativeCallBack);
                }
            }

            @Override
            public void onNativeAdError(String s) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - NativeAd] onNativeAdError : " + s);
                }
                isNativeLoading = false;
                isNativeReady = false;
            }

            // These native events are only logged. adNativeCallBack receives no start or click
            // events from this listener.
            @Override
            public void onNativeAdExposure() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - NativeAd] onNativeAdExposure");
                }
            }

            @Override
            public void onNativeAdClicked() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - NativeAd] onNativeAdClicked");
                }
            }

            @Override
            public void onNativeAdClosed() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - NativeAd] onNativeAdClosed");
                }
            }
        });
    }

    @Override
    public void loadSplashAds() {
        // TextUtils.isEmpty covers both null and "". Splash has no loading flag, so each call
        // starts its own request.
        if (!isInit || TextUtils.isEmpty(mConfigValue.splashKey)) return;
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + " - SplashAd] loadSplashAds");
        }

        // The container is created once and reused across calls.
        if (mSplashView == null) {
            mSplashView = new FrameLayout(mActivity);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The container is added over the whole activity content before loading, and the SDK draws
        // the splash into it.
        mActivity.addContentView(mSplashView, layoutParams);

        // The SDK splash object is local and not kept after this call.
        AdUnionSplash splash = new AdUnionSplash();

        splash.loadSplashAd(mActivity, mSplashView, mConfigValue.splashKey, new OnAuSplashAdListener() {
            @Override
            public void onSplashExposure() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - SplashAd] onSplashExposure");
                }
            }

            @Override
            public void onSplashDismissed() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - SplashAd] onSplashDismissed");
                }
                // Dismissal, load failure and click each empty the overlay and remove it,
                // uncovering the content underneath.
                if (null != mSplashView) {
                    mSplashView.removeAllViews();
                    NativeUtil.removeSelfFromParent(mSplashView);
                }
            }

            @Override
            public void onSplashLoadFailed(String s) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - SplashAd] onSplashLoadFailed : " + s);
                }
                if (null != mSplashView) {
                    mSplashView.removeAllViews();
                    NativeUtil.removeSelfFromParent(mSplashView);
                }
            }

            @Override
            public void onSplashClicked() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - SplashAd] onSplashClicked");
                }
                if (null != mSplashView) {
                    mSplashView.removeAllViews();
                    NativeUtil.removeSelfFromParent(mSplashView);
                }
            }
        });

    }

    @Override
    public String adName() {
        // Returns TAG as the adapter's name.
        return TAG;
    }
}
