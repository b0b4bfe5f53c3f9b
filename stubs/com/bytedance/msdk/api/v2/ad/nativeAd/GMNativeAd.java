/*
 * Stand-in for one GroMore native express ad. A loaded ad has its express view, an empty FrameLayout, which
 * reports shown once it is attached to a window; render reports the render as done at the slot's image size
 * on the main thread. It draws nothing of its own.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

public class GMNativeAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private final GMAdSlotNative mSlot;
    private GMNativeExpressAdListener mListener;
    private FrameLayout mExpressView;
    private GMAdEcpmInfo mShowEcpm;

    GMNativeAd(Context context, String adUnitId, GMAdSlotNative slot) {
        mAdUnitId = adUnitId;
        mSlot = slot;
        mExpressView = new FrameLayout(context);
        mExpressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                mHandler.post(() -> {
                    mShowEcpm = new GMAdEcpmInfo(mAdUnitId);
                    if (mListener != null) {
                        mListener.onAdShow();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        mListener = listener;
    }

    public void render() {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onRenderSuccess(mSlot.getImgAcceptedWidth(), mSlot.getImgAcceptedHeight());
            }
        });
    }

    public View getExpressView() {
        return mExpressView;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return mShowEcpm;
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
        mExpressView = null;
    }
}
