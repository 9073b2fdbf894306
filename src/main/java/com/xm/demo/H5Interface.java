/*
 * Routes calls from the game's script layer to the ad wrappers and the analytics agent through
 * static methods. init must run first: it stores the Activity in a static field read by every
 * other method, sets up the ad manager holder with the application context and asks for
 * permissions. The ad methods hand that Activity to the singleton wrappers, and destroy releases
 * the banner and then clears the field.
 */
package com.xm.demo;

import android.app.Activity;

import com.tendcloud.tenddata.TCAgent;
import com.xm.demo.config.TTAdManagerHolder;
import com.xm.demo.csj.CsjBanner;
import com.xm.demo.csj.CsjInterstitial;
import com.xm.demo.csj.CsjRewardVideo;
import com.xm.demo.utils.L;

public class H5Interface {

    /**
     * Null before init and after destroy, and the wrappers are then handed null.
     */
    private static Activity sActivity;

    public static void init(Activity activity) {
        L.i("== H5Interface/init ==");
        sActivity = activity;
        TTAdManagerHolder.init(sActivity.getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(sActivity);
    }

    /**
     * 统计
     */
    public static void login(String TDAppID,String TDChannelID) {
        L.i("== H5Interface/login == ");
        L.i("TDAppID: " + TDAppID);
        L.i("TDChannelID: " + TDChannelID);

        TCAgent.LOG_ON = true;
        //初始化
        TCAgent.init(sActivity, TDAppID, TDChannelID);
        //当方法被设置为TRUE时可统计未捕获异常
        TCAgent.setReportUncaughtExceptions(true);

    }

    public static void destroy() {
        L.i("== H5Interface/destroy ==");
        CsjBanner.get(getActivity()).release();
        // Cleared only after the release, because release reaches the banner through getActivity.
        sActivity = null;
    }

    public static void showAdBannerAd(final String bannerid) {
        L.i("== H5Interface/showAdBannerAd == bannerid=" + bannerid);

        CsjBanner.get(getActivity()).show(bannerid);

    }

    public static void hideAdBannerAd(final String bannerid) {
        L.i("== H5Interface/hideAdBannerAd == bannerid=" + bannerid);
        // The id is only logged; hide takes no id.
        CsjBanner.get(getActivity()).hide();

    }

    public static void createRewardedVideoAd(final String videoid) {
        L.i("== H5Interface/createRewardedVideoAd == videoid=" + videoid);
        // Only loads; showRewardedVideoAd later shows the ad this load stores.
        CsjRewardVideo.get(getActivity()).loadAD(videoid);
    }

    /**
     * 显示视频激励广告
     */
    public static void showRewardedVideoAd() {
        L.i("== H5Interface/showRewardedVideoAd ==");
        CsjRewardVideo.get(getActivity()).showAD();

    }

    /**
     * 显示插屏广告
     */
    public static void showInterstitialAd(final String codeId) {
        L.i("== H5Interface/showInterstitialAd ==" + codeId);

        CsjInterstitial.get(getActivity()).showAD(codeId);

    }

    private static Activity getActivity() {
        return sActivity;
    }

}
