package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the CSJ ad SDK's express ad: its view is a placeholder, a solid amber block with
 * the word "Ad" at the slot's size in dp; an interstitial shows it in a dialog.
 */
public class TTNativeExpressAd {
    private final TextView mView;
    private AdInteractionListener mListener;

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        float density = context.getResources().getDisplayMetrics().density;
        mView = new TextView(context);
        mView.setText("Ad");
        mView.setGravity(Gravity.CENTER);
        mView.setTextColor(Color.BLACK);
        mView.setBackgroundColor(0xFFFFC107);
        mView.setMinimumWidth((int) (adSlot.mExpressWidth * density));
        mView.setMinimumHeight((int) (adSlot.mExpressHeight * density));
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * This stub ignores dislike and download listeners, which the real SDK uses.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * Rendering always succeeds at once, on the calling thread; the real SDK renders
     * asynchronously and may call onRenderFail instead.
     */
    public void render() {
        mListener.onRenderSuccess(mView, mView.getMinimumWidth(), mView.getMinimumHeight());
    }

    public View getExpressAdView() {
        return mView;
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(mView);
        dialog.setOnDismissListener(d -> mListener.onAdDismiss());
        dialog.show();
        mListener.onAdShow(mView, getInteractionType());
    }

    public void destroy() {
        mListener = null;
    }
}
