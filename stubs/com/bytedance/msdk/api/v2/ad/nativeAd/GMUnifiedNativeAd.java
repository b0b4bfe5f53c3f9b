/*
 * Stand-in for GroMore's GMUnifiedNativeAd. loadAd with an ad unit id hands the slot's ad count (at least
 * one) of GMNativeAd objects to onAdLoaded on the main thread; an empty ad unit id reports onAdLoadedFail.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mAdUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        mContext = context;
        mAdUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        final boolean ok = !TextUtils.isEmpty(mAdUnitId);
        mHandler.post(() -> {
            if (!ok) {
                callback.onAdLoadedFail(AdError.emptyUnitId());
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new GMNativeAd(mContext, mAdUnitId, slot));
            }
            callback.onAdLoaded(ads);
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
