/*
 * Loads a banner express ad through the ad SDK and, once it has rendered, adds its view to the
 * Activity's content. show builds the request and starts the load. The load callback first
 * releases any earlier banner, keeps the first ad in mTTAd and renders it, and the render callback
 * attaches the view. hide only detaches the view and keeps the ad, while release also destroys it.
 * mTTAd is the state that the callbacks and these methods share.
 */
package com.xm.demo.csj;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.demo.config.TTAdManagerHolder;
import com.xm.demo.utils.L;

import java.util.List;

/**
 * Singleton like CsjInterstitial: it uses the Activity of the latest get call. One banner at a
 * time stands at the bottom of the Activity, over the game; screen changes run on the UI thread.
 */
public class CsjBanner {
    private Activity mActivity;
    private static CsjBanner sInstance;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;

    public static CsjBanner get(Activity activity) {
        if (sInstance == null) {
            synchronized (CsjBanner.class) {
                if (sInstance == null) {
                    sInstance = new CsjBanner(activity);
                }
            }
        }
        // Every get call, the first included, rebinds the shared instance to the given Activity,
        // so later show, hide and release calls act on that Activity. A banner already added to an
        // earlier Activity is not moved.
        sInstance.mActivity = activity;
        return sInstance;
    }

    private CsjBanner(Activity activity) {
        mActivity = activity;
    }

    public void show(String bannerId) {
        // A new ad client is made on each show, bound to the Activity current at that moment.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
        // Asks for one ad with a 600 by 90 express view; the load callback uses only the first ad
        // of a load anyway.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 90)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                L.d("== CsjBanner.onError ==" + code + "  " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result leaves any banner already on screen in place.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The banner shown before is replaced by the new one.
                releaseBanner();
                // Only the first ad is kept; any others in the list are neither rendered nor
                // destroyed.
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        L.d("== CsjBanner.onAdDismiss ==");
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        L.d("== CsjBanner.onAdClicked ==");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        L.d("== CsjBanner.onAdShow ==");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        L.d("== CsjBanner.onRenderFail ==" + code + "  " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        L.d("== CsjBanner.onRenderSuccess ==");
                        // addContentView puts the view in the Activity's content FrameLayout after
                        // the game view, so it draws on top of it. WRAP_CONTENT height with
                        // Gravity.BOTTOM pins it to the bottom edge.
                        mActivity.addContentView(view, new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                    }
                });
                // The view is attached only from onRenderSuccess; a render failure is only logged,
                // so nothing appears on screen.
                mTTAd.render();
            }
        });
    }

    public void hide() {
        // Posted to the UI thread so that callers on other threads, such as the GL thread, can
        // hide the banner; the views are changed only on the thread that owns them.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeBannerView();
            }
        });
    }

    /**
     * Unlike hide, this drops and destroys the ad, so a later hide or release does nothing until
     * show loads a new one.
     */
    public void release() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                releaseBanner();
            }
        });
    }

    /**
     * The view must be removed before destroy, because removeBannerView finds it through mTTAd,
     * which is null afterwards.
     */
    private void releaseBanner() {
        removeBannerView();
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }

    /**
     * Detaches the view from whatever parent holds it. If there is no ad, or its view is not
     * attached yet because the render is still pending, nothing happens.
     */
    private void removeBannerView() {
        if (mTTAd == null) {
            return;
        }
        View view = mTTAd.getExpressAdView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
