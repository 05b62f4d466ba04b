package com.ixdaro.ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixdaro.ad.AdManager;

/**
 * Base of the ad network adapters that AdManager drives. Holds the game's Activity, this
 * network's settings and the state of each ad type.
 */
public abstract class AdBaseAdapter {
    protected Activity mActivity;
    protected AdConfigValue mConfigValue;
    protected boolean isDebug = false;

    protected boolean isTryShowBanner = false;
    protected boolean isBannerReady = false;
    protected boolean isBannerLoading = false;
    protected boolean isInterReady = false;
    protected boolean isInterLoading = false;
    protected boolean isVideoReady = false;
    protected boolean isVideoLoading = false;
    protected boolean isVideoPlayFinish = false;
    protected boolean isNativeReady = false;
    protected boolean isNativeLoading = false;

    protected AdManager.AdCallBack adBannerCallBack;
    protected AdManager.AdCallBack adInterCallBack;
    protected AdManager.AdCallBack adVideoCallBack;
    protected AdManager.AdCallBack adNativeCallBack;

    /**
     * Keeps the Activity and takes this network's settings, found under adName(), and the debug
     * flag from AdManager.
     */
    public void initAd(Activity activity) {
        mActivity = activity;
        mConfigValue = new AdConfigValue(AdManager.ins().getAdConfig(adName()));
        isDebug = AdManager.ins().isDebug();
    }

    public abstract void showBanner(AdManager.AdCallBack adBannerCallBack);

    public abstract void hideBanner();

    public abstract void showInter(AdManager.AdCallBack adInterCallBack);

    public abstract boolean isVideoReady();

    public abstract void showVideo(AdManager.AdCallBack adVideoCallBack);

    public abstract void showNative(ViewGroup adNativeView, AdManager.AdCallBack adNativeCallBack);

    public abstract void hideNative();

    public abstract void onDestroy();

    /**
     * True when this network is not to be used.
     */
    public abstract boolean isOut();

    public abstract void loadBannerAds();

    public abstract void loadInterAds();

    public abstract void loadRewardAds();

    public abstract void loadNativeAds();

    /**
     * Floating ads are offered by no network yet.
     */
    public void loadFloatAds() {
    }

    public abstract void loadSplashAds();

    /**
     * The key of this network's object in the settings JSON.
     */
    public abstract String adName();
}
