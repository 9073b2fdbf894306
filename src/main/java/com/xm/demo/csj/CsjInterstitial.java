/*
 * Loads and shows one interstitial express ad per showAD call through a singleton. showAD builds a
 * request for the given code ID. When the SDK returns ads, the first is kept, given its listeners
 * by bindAdListener and rendered. Only a successful render shows it over the current Activity.
 * Every listener only logs, so a load error, an empty list or a render failure ends without
 * anything reaching the caller.
 */
package com.xm.demo.csj;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.demo.config.TTAdManagerHolder;
import com.xm.demo.utils.L;

import java.util.List;

/**
 * Singleton: each get call hands it the current Activity, so a recreated Activity takes the place
 * of the destroyed one.
 */
public class CsjInterstitial {
    /**
     * Swapped by every get call; used to create the loader, to host the shown ad and to host the
     * dislike callback.
     */
    private Activity mActivity;
    private static CsjInterstitial sInstance;
    /**
     * Rebuilt on each showAD call from the Activity held at that moment, not kept across calls.
     */
    private TTAdNative mTTAdNative;
    /**
     * The most recent loaded ad, overwritten by each load.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdDislike mTTAdDislike;


    /**
     * Double-checked creation: the first caller's Activity goes to the constructor, and every
     * later call only swaps mActivity.
     */
    public static CsjInterstitial get(Activity activity) {
        if (sInstance == null) {
            synchronized (CsjInterstitial.class) {
                if (sInstance == null) {
                    sInstance = new CsjInterstitial(activity);
                }
            }
        }
        sInstance.mActivity = activity;
        return sInstance;
    }

    private CsjInterstitial(Activity activity) {
        mActivity = activity;
    }

    public void showAD(String codeid) {
        // Loader and permission request are both redone on each call, so each request uses the
        // current Activity.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);

        // A single ad is asked for, matching the use of only the first list entry below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeid)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .setImageAcceptedSize(640, 320)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                L.d("== CsjInterstitial.onError ==" + code + "  " + message);

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves nothing rendered and nothing reported.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1). Each ad shows itself once
                // rendered, so an earlier ad still in flight is not shown in its place.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Sets the show listener, the dislike callback and, only for download-type ads, a download
     * listener on the given ad.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                L.d("== CsjInterstitial.onAdDismiss ==");
            }

            @Override
            public void onAdClicked(View view, int type) {
                L.d("== CsjInterstitial.onAdClicked ==");
            }

            @Override
            public void onAdShow(View view, int type) {
                L.d("== CsjInterstitial.onAdShow ==");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                L.d("== CsjInterstitial.onRenderFail ==" + code + "  " + msg);

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                L.d("== CsjInterstitial.onRenderSuccess ==");
                // The ad is shown only here, after rendering, on mActivity as read at this moment,
                // which may be a newer Activity than the one used for the request.
                ad.showInteractionExpressAd(mActivity);
            }
        });
        bindDislike(ad, false);
        //可选，下载监听设置
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Ads that do not download an app get no download listener.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                L.d("== CsjInterstitial.onIdle ==");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                L.d("== CsjInterstitial.onDownloadActive ==");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                L.d("== CsjInterstitial.onDownloadPaused ==");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                L.d("== CsjInterstitial.onDownloadFailed ==");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                L.d("== CsjInterstitial.onInstalled ==" + fileName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                L.d("== CsjInterstitial.onDownloadFinished ==");

            }
        });
    }

    /**
     * Attaches a dislike callback hosted on the current Activity; both of its branches only log.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {

        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                L.d("== CsjInterstitial.onSelected ==" + position);
            }

            @Override
            public void onCancel() {
                L.d("== CsjInterstitial.onCancel ==");
            }
        });
    }
}
