/*
 * Calls TTAdSdk.init only on the first init call in the process, because a static flag is set
 * after it; any later call, such as one from a new Activity, does nothing. get hands out the SDK's
 * ad manager.
 */
package com.xm.demo.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Keeps the ad SDK initialised once per process, with Constant.CSJ_APPID.
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, Constant.CSJ_APPID);
            sInit = true;
        }
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
