package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the CSJ ad SDK's entry point: init logs the app id and makes the ad manager.
 */
public class TTAdSdk {
    private static TTAdManager sAdManager;

    public static void init(Context context, String appId) {
        Log.i("TTAdSdk", "init appId=" + appId + " package=" + context.getPackageName());
        sAdManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
