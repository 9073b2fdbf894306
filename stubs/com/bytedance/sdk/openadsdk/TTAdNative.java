package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the CSJ ad SDK's ad client: no network; loads answer on the main thread, with
 * onError for an empty code id and otherwise with a placeholder ad.
 */
public class TTAdNative {
    private static final int NO_CODE_ID = 1;
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadInteractionExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        mMainHandler.post(() -> {
            if (TextUtils.isEmpty(adSlot.mCodeId)) {
                listener.onError(NO_CODE_ID, "empty code id");
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(mContext, adSlot)));
            }
        });
    }

    /**
     * Reports the video as cached right after the load, with no request; the real SDK fetches the
     * ad over the network and reports cached once the video is stored.
     */
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        mMainHandler.post(() -> {
            if (TextUtils.isEmpty(adSlot.mCodeId)) {
                listener.onError(NO_CODE_ID, "empty code id");
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                listener.onRewardVideoCached();
            }
        });
    }
}
