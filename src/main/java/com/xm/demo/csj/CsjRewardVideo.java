/*
 * Loads and shows rewarded video ads for a Cocos2d-x game and reports each outcome back to
 * JavaScript. loadAD requests one ad. On success it stores the ad, binds its listeners and calls
 * cc.LY_SDK_Native_createVideo_Callback('true'); on error it calls the same function with 'false'.
 * showAD must follow a successful load: it takes the stored ad, clears the field and shows the ad
 * on the UI thread. When the video closes, the show callback gets 'true' only if onVideoComplete
 * fired first, and a video error reports 'false'. Results reach JavaScript only when the held
 * Activity is an AppActivity.
 */
package com.xm.demo.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xm.demo.config.TTAdManagerHolder;
import com.xm.demo.utils.L;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Singleton holding the Activity of the latest get call, so a recreated Activity takes the place of
 * the destroyed one. One loaded ad is kept in mTTRewardVideoAd
 * until shown; results reach the game through JavaScript callbacks run on the GL thread.
 */
public class CsjRewardVideo {
    /**
     * Swapped on every get and read by the listeners when they fire, so callbacks use the latest
     * Activity, not the one present at load time.
     */
    private Activity mActivity;
    private static CsjRewardVideo sInstance;
    private TTAdNative mTTAdNative;
    /**
     * The loaded ad waiting for showAD. It is null before the first load and after each show, and
     * a new load replaces an ad that was never shown.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Makes onDownloadActive log only once per download run; onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;

    public static CsjRewardVideo get(Activity activity) {
        if (sInstance == null) {
            synchronized (CsjRewardVideo.class) {
                if (sInstance == null) {
                    sInstance = new CsjRewardVideo(activity);
                }
            }
        }
        sInstance.mActivity = activity;
        return sInstance;
    }

    /**
     * The loader is built once from the first Activity's application context and is not rebuilt
     * when get swaps the Activity.
     */
    private CsjRewardVideo(Activity activity) {
        mActivity = activity;
        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity.getApplicationContext());
    }

    public void showAD() {
        L.d("== showAD ==");

        // With no loaded ad this does nothing, and no JavaScript callback is sent.
        if (mTTRewardVideoAd != null) {
            final TTRewardVideoAd ad = mTTRewardVideoAd;
            // Cleared before showing so the same ad is never shown twice; a new loadAD is
            // needed for the next show.
            mTTRewardVideoAd = null;
            // Posted to the UI thread so the ad can be shown whichever thread called showAD.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad.showRewardVideoAd(mActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                }
            });
        }
    }

    public void loadAD(String codeid) {
        L.d("== LoadAd ==");
        L.d("== codeId ==", codeid);
        // Portrait request with a 1080x1920 image size, a reward of 3 named by the string given,
        // and a fixed user ID and media extra.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                L.e(message);
                // Only an AppActivity can post to the GL thread; with any other Activity the game
                // is never told of the error.
                if (mActivity != null && mActivity instanceof AppActivity) {
                    ((AppActivity) mActivity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // The game's JavaScript must run on the GL thread, hence the
                            // runOnGLThread wrapper.
                            Cocos2dxJavascriptJavaBridge.evalString("cc.LY_SDK_Native_createVideo_Callback('false')");
                        }
                    });
                }
            }

            @Override
            public void onRewardVideoCached() {
                L.d("rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                L.d("rewardVideoAd loaded");
                // Stored before the listeners are bound; showAD reads this field.
                mTTRewardVideoAd = ad;
                mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Lives in this listener instance, so each loaded ad starts at false;
                    // onVideoComplete sets it and onAdClose reads it.
                    boolean isVideoCompleted = false;

                    @Override
                    public void onAdShow() {
                        L.d("rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        L.d("rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        L.d("rewardVideoAd close");
                        if (mActivity != null && mActivity instanceof AppActivity) {
                            ((AppActivity) mActivity).runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    L.d("rewardVideoAd close "+isVideoCompleted);

                                    // The flag is joined into the script text. A finished video
                                    // sends cc.LY_SDK_Native_showVideo_Callback('true'); a video
                                    // closed before onVideoComplete sends 'false'.
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.LY_SDK_Native_showVideo_Callback('"+isVideoCompleted+"')");
                                }
                            });
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        L.d("rewardVideoAd complete");
                        isVideoCompleted = true;
                    }

                    @Override
                    public void onVideoError() {
                        L.d("rewardVideoAd error");
                        if (mActivity != null && mActivity instanceof AppActivity) {
                            ((AppActivity) mActivity).runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A playback error reports 'false' through the same show
                                    // callback that close uses.
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.LY_SDK_Native_showVideo_Callback('false')");
                                }
                            });
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The reward check is only logged; the result the game gets rests on
                        // completion alone.
                        L.d("verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        L.d("rewardVideoAd has onSkippedVideo");
                    }

                });
                mTTRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        // Logs on the first progress event only; later progress events skip until
                        // onIdle clears the flag.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            L.d("下载中，点击下载区域暂停");

                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        L.d("下载暂停，点击下载区域继续");

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        L.d("下载失败，点击下载区域重新下载");

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        L.d("下载完成，点击下载区域重新下载");


                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        L.d("安装完成，点击下载区域打开");

                    }
                });
                // Sent last, after the ad is stored and its listeners are bound, so a showAD call
                // made in response to 'true' finds the ad ready.
                if (mActivity != null && mActivity instanceof AppActivity) {
                    ((AppActivity) mActivity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.LY_SDK_Native_createVideo_Callback('true')");
                        }
                    });
                }
            }


        });

    }
}
