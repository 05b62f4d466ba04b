/* Stand-in of the AdUnion ad SDK, which no registry serves: just enough for M4399Adapter to run. */
package com.mob4399.adunion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuInitListener;

/**
 * Init always succeeds. Every callback of the stand-in is posted to the main looper, never made
 * inside the call that caused it.
 */
public class AdUnionSDK {
    public static void init(Context context, String appId, OnAuInitListener listener) {
        post(listener::onSucceed);
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    static void postDelayed(Runnable callback, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(callback, delayMillis);
    }

    /**
     * The plain coloured view that stands for an ad's creative.
     */
    static TextView adView(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(100);
        return view;
    }
}
