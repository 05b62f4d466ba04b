/*
 * Copies the six string settings from one network's JSON object into public fields.
 */
package com.ixdaro.ad.adapter;

import org.json.JSONObject;

/**
 * One ad network's settings, read from its object in the game's settings JSON.
 */
public class AdConfigValue {
    public String appId;
    public String bannerKey;
    public String interKey;
    public String videoKey;
    public String nativeKey;
    public String splashKey;

    public AdConfigValue(JSONObject config) {
        // A missing key gives an empty string, never null. A non-string value is converted to its
        // string form.
        appId = config.optString("appId");
        bannerKey = config.optString("bannerKey");
        interKey = config.optString("interKey");
        videoKey = config.optString("videoKey");
        nativeKey = config.optString("nativeKey");
        splashKey = config.optString("splashKey");
    }

    @Override
    public String toString() {
        return "{appId=" + appId + ", bannerKey=" + bannerKey + ", interKey=" + interKey + ", videoKey=" + videoKey
                + ", nativeKey=" + nativeKey + ", splashKey=" + splashKey + "}";
    }
}
