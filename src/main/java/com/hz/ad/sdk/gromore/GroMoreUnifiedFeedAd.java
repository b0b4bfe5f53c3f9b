/*
 * Loads a batch of GroMore native feed ads and hands them back as HZFeedAd objects. setAdSize and
 * setAdCount store the image size and count that load() reads when building the slot, so they
 * belong before load(); until then the fields hold 0. On success each SDK ad is wrapped in a
 * GroMoreFeedAd that carries this loader's place IDs, and the list goes to the listener from
 * setListener. A null or empty list and an SDK error both reach onFeedLoadFailed.
 */
package com.hz.ad.sdk.gromore;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.hz.ad.sdk.api.feed.HZFeedAd;
import com.hz.ad.sdk.api.feed.HZUnifiedFeedApi;
import com.hz.ad.sdk.api.feed.OnHZFeedLoadListener;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.sdk.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GroMoreUnifiedFeedAd extends HZBaseAd implements HZUnifiedFeedApi {

    private GMUnifiedNativeAd mGMUnifiedNativeAd;
    private OnHZFeedLoadListener mOnHZFeedLoadListener;
    /**
     * Ad count and image size default to 0 until setAdCount and setAdSize are called.
     */
    private int mAdCount;
    private int mAdWidth,mAdHeight;
    private String TAG = "gromore"+"[feed] ===>";
    private String mPlaceId;
    private String hzPlaceId;

    public GroMoreUnifiedFeedAd(Context context, String placeId, String hzPlaceId) {
        // No Activity is passed to the base constructor; the Context is used only to create the
        // SDK object.
        super(placeId, HZAdType.FEED.indexOf(),hzPlaceId);
        mPlaceId = placeId;
        this.hzPlaceId = hzPlaceId;
        mGMUnifiedNativeAd = new GMUnifiedNativeAd(context, placeId);
    }

    @Override
    public void load() {
        //广告请求参数
        GMAdSlotNative adSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)
                .setImageAdSize(mAdWidth, mAdHeight)
                .setAdCount(mAdCount)
                .build();
        //请求广告，加载到后包装成HZFeedAd列表回调
        mGMUnifiedNativeAd.loadAd(adSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                LogUtils.d(TAG,"[onAdLoaded]");
                // isLoaded becomes true even when the list is empty, so isLoaded() returns true in
                // that case while the listener receives AD_LIST_IS_EMPTY.
                isLoaded = true;
                isVaild = false;
                if (list == null || list.size() == 0){
                    if (mOnHZFeedLoadListener != null){
                        mOnHZFeedLoadListener.onFeedLoadFailed(HZAdError.AD_LIST_IS_EMPTY);
                    }
                }else {
                    List<HZFeedAd> feedAds = new ArrayList<>();
                    // There is one wrapper per SDK ad, in the SDK's order, each given this
                    // loader's place IDs.
                    for (GMNativeAd gmAd : list){
                        feedAds.add(new GroMoreFeedAd(gmAd,mPlaceId,GroMoreUnifiedFeedAd.this.hzPlaceId));
                    }
                    if (mOnHZFeedLoadListener != null){
                        mOnHZFeedLoadListener.onFeedLoaded(feedAds);
                    }
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                LogUtils.d(TAG,"[onAdLoadedFail] code:"+adError.code+"  msg:"+adError.message);

                // A load error clears both flags before the converted HZAdError is passed on.
                isVaild = false;
                isLoaded = false;
                if (mOnHZFeedLoadListener != null){
                    mOnHZFeedLoadListener.onFeedLoadFailed(new HZAdError(String.valueOf(adError.code),adError.message,String.valueOf(adError.thirdSdkErrorCode),adError.thirdSdkErrorMessage));
                }
            }
        });
    }

    @Override
    public void setListener(OnHZFeedLoadListener listener) {
        mOnHZFeedLoadListener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The SDK object is released only while isVaild is true.
        if (!isVaild){
            return;
        }
        mGMUnifiedNativeAd.destroy();
        isVaild = false;
        mGMUnifiedNativeAd = null;
        mOnHZFeedLoadListener = null;
    }

    @Override
    public void setAdSize(int adWidth, int adHeight) {
        mAdWidth = adWidth;
        mAdHeight = adHeight;
    }

    @Override
    public boolean isLoaded() {
        // Returns the flag set by the load callbacks without asking the SDK.
        return isLoaded;
    }

    @Override
    public void setAdCount(int adCount) {
        mAdCount = adCount;
    }
}
