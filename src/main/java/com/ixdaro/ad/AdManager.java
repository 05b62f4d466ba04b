/*
 * Sends a game's ad requests to one ad network adapter at a time. initAd stores the settings JSON,
 * loads each class named in ADAPTERS through Class.forName, which runs its static initialisers,
 * and then calls initAd on every adapter in the list. Adapters read their own settings back
 * through getAdConfig and isDebug. Each show or hide call goes to the first adapter whose isOut is
 * false and is dropped when there is none.
 */
package com.ixdaro.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.ixdaro.ad.adapter.AdBaseAdapter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's entry to the ads. Each adapter class registers itself with addAdapter when it is
 * loaded; initAd loads the classes named in ADAPTERS and initialises every registered adapter.
 * Shows go to the first adapter that is not out.
 */
public class AdManager {
    /**
     * Fully qualified class names. A name missing from the classpath is logged and skipped, so its
     * adapter never joins mAdapters.
     */
    private static final String[] ADAPTERS = {"com.ixdaro.ad.adapter.M4399Adapter"};

    private static AdManager instance;

    /**
     * The registration order sets the priority that current() uses. Duplicates are not checked, so
     * an adapter added twice is initialised and destroyed twice.
     */
    private final List<AdBaseAdapter> mAdapters = new ArrayList<>();
    /**
     * Empty until initAd, so before it isDebug gives false and getAdConfig gives an empty object.
     */
    private JSONObject mSettings = new JSONObject();

    public interface AdCallBack {
        void onStart(JSONObject result);

        void onFinish(JSONObject result);

        void onClick(JSONObject result);
    }

    /**
     * Synchronized, so two threads calling before the instance exists can't create two managers
     * with separate adapter lists.
     */
    public static synchronized AdManager ins() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void addAdapter(AdBaseAdapter adapter) {
        mAdapters.add(adapter);
    }

    /**
     * @param settings {"debug": true, "4399": {"appId": "…", "bannerKey": "…", …}}, one object
     *                 per network under its adName()
     */
    public void initAd(Activity activity, JSONObject settings) {
        // The settings are replaced, not merged, and this happens before the adapters initialise,
        // because each adapter reads them back during its initAd.
        mSettings = settings;
        for (String adapterClass : ADAPTERS) {
            try {
                // A class that is already loaded does not run its static initialisers again. A
                // second initAd therefore reinitialises the listed adapters with the new settings
                // without adding them again.
                Class.forName(adapterClass);
            } catch (ClassNotFoundException e) {
                Log.e("AdManager", "adapter not found: " + adapterClass);
            }
        }
        for (AdBaseAdapter adapter : mAdapters) {
            adapter.initAd(activity);
        }
    }

    public boolean isDebug() {
        return mSettings.optBoolean("debug");
    }

    public JSONObject getAdConfig(String adName) {
        // optJSONObject gives null when the key is missing or not an object. An empty object then
        // leaves every AdConfigValue field empty.
        JSONObject config = mSettings.optJSONObject(adName);
        return config != null ? config : new JSONObject();
    }

    /**
     * Scans in registration order and returns null when the list is empty or every adapter is out.
     */
    private AdBaseAdapter current() {
        for (AdBaseAdapter adapter : mAdapters) {
            if (!adapter.isOut()) {
                return adapter;
            }
        }
        return null;
    }

    public void showBanner(AdCallBack callBack) {
        AdBaseAdapter adapter = current();
        // With no adapter, callBack never hears anything.
        if (adapter != null) adapter.showBanner(callBack);
    }

    public void hideBanner() {
        AdBaseAdapter adapter = current();
        if (adapter != null) adapter.hideBanner();
    }

    public void showInter(AdCallBack callBack) {
        AdBaseAdapter adapter = current();
        if (adapter != null) adapter.showInter(callBack);
    }

    public boolean isVideoReady() {
        AdBaseAdapter adapter = current();
        return adapter != null && adapter.isVideoReady();
    }

    public void showVideo(AdCallBack callBack) {
        AdBaseAdapter adapter = current();
        if (adapter != null) adapter.showVideo(callBack);
    }

    public void showNative(ViewGroup container, AdCallBack callBack) {
        AdBaseAdapter adapter = current();
        if (adapter != null) adapter.showNative(container, callBack);
    }

    public void hideNative() {
        AdBaseAdapter adapter = current();
        if (adapter != null) adapter.hideNative();
    }

    public void onDestroy() {
        // Reaches every adapter, including those that are out.
        for (AdBaseAdapter adapter : mAdapters) {
            adapter.onDestroy();
        }
    }
}
