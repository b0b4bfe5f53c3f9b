/*
 * Stand-in for one GroMore native express ad. render makes its express view, an empty FrameLayout, and
 * reports the render as done at the slot's image size on the main thread; the view reports shown once it is
 * attached to a window. It draws nothing of its own.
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
    private final Context mContext;
    private final String mAdUnitId;
    private final GMAdSlotNative mSlot;
    private GMNativeExpressAdListener mListener;
    private FrameLayout mExpressView;
    private GMAdEcpmInfo mShowEcpm;

    GMNativeAd(Context context, String adUnitId, GMAdSlotNative slot) {
        mContext = context;
        mAdUnitId = adUnitId;
        mSlot = slot;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        mListener = listener;
    }

    public void render() {
        if (mExpressView == null) {
            mExpressView = new FrameLayout(mContext);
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
