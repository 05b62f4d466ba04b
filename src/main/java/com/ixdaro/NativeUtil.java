package com.ixdaro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * View and screen helpers shared by the ad adapters.
 */
public class NativeUtil {

    /**
     * Detaches the view from its parent, if it has one, so that it can be added elsewhere.
     */
    public static void removeSelfFromParent(View view) {
        if (null != view && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
