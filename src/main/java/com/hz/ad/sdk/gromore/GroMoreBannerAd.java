/*
 * Adapts a GroMore banner to the HZBanner interface used by the wrapper layer. The constructor
 * creates the SDK banner and attaches a listener that logs every event and forwards close, click,
 * show and show-failure events to the wrapper listener set through setListener. load either
 * requests the ad at once or, if the SDK config is not ready, registers a callback that re-enters
 * load when the config arrives. A successful load stores the banner view for getBannerView and
 * marks the ad loaded. Showing or failing clears the isLoaded and isVaild flags from HZBaseAd.
 */
package com.hz.ad.sdk.gromore;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.hz.ad.sdk.api.banner.HZBanner;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZBannerWarpperListener;
import com.hz.sdk.core.utils.LogUtils;

public class GroMoreBannerAd extends HZBaseAd implements HZBanner {



    /**
     * Null after destroy, which is also how destroy recognises a repeated call.
     */
    private GMBannerAd mGMBannerAd;
    private OnHZBannerWarpperListener mHzBannerListener;
    private String TAG = "gromore[banenr] ===>";
    /**
     * Captured on load success; null until then and after destroy.
     */
    private View mBannerView;


    public GroMoreBannerAd(Activity activity, String placeId,String hzPlaceId ){
        super(activity, placeId, HZAdType.BANNER.indexOf(),hzPlaceId);
        mGMBannerAd = new GMBannerAd(activity, placeId);
        mGMBannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdOpened() {
                LogUtils.d(TAG,"[onAdOpened]");

            }

            @Override
            public void onAdLeftApplication() {
                LogUtils.d(TAG,"[onAdLeftApplication]");

            }

            @Override
            public void onAdClosed() {
                LogUtils.d(TAG,"[onAdClosed]");
                if(mHzBannerListener !=null){
                    mHzBannerListener.onBannerClosed();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.d(TAG,"[onAdClicked]");
                if(mHzBannerListener !=null){
                    mHzBannerListener.onBannerClick(false);
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.d(TAG,"[onAdShow] mHzBannerListener:"+ mHzBannerListener);
                LogUtils.d(TAG,"getAdNetworkPlatformName==>" + mGMBannerAd.getShowEcpm().getAdNetworkPlatformName() +"\n" +
                        "getAdNetworkPlatformId==>" + mGMBannerAd.getShowEcpm().getAdNetworkPlatformId());

                // Flags are cleared even when no listener is set, so a shown banner always counts
                // as used.
                GroMoreBannerAd.this.isLoaded=false;
                GroMoreBannerAd.this.isVaild=false;
                if (mHzBannerListener != null) {
                    // The price comes as a string from the SDK and is divided by 100, so "1234"
                    // becomes "12.34"; setEcpm also gives hzAdInfo a new id. This runs only when a
                    // listener exists, so without one hzAdInfo keeps its earlier values.
                    hzAdInfo.setEcpm(Double.parseDouble(mGMBannerAd.getShowEcpm().getPreEcpm()) / 100 + "");
                    hzAdInfo.setNetworkPlacementId(mGMBannerAd.getShowEcpm().getAdNetworkRitId());
                    hzAdInfo.setNetworkType(GroMoreNetwork.transform(mGMBannerAd.getShowEcpm().getAdNetworkPlatformName()));
                    mHzBannerListener.onBannerShown(hzAdInfo);
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                LogUtils.d(TAG,"[onAdShowFail] code:"+adError.code+"  msg:"+adError.message);
                GroMoreBannerAd.this.isLoaded=false;
                GroMoreBannerAd.this.isVaild=false;
                if(mHzBannerListener !=null){
                    mHzBannerListener.onBannerShowFailed(new HZAdError(String.valueOf
                            (adError.code),adError.message,
                            String.valueOf(adError.thirdSdkErrorCode),adError.thirdSdkErrorMessage));
                }
            }
        });
    }

    /**
     * Calling load before the config exists registers mSettingConfigCallback; when it fires, load
     * runs again and takes the direct path if configLoadSuccess now reports true.
     */
    @Override
    public void load() {
        //判断config配置是否拉取成功：已拉取则直接加载广告，否则注册回调，等配置返回后再加载
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtils.d(TAG,"[load ad 当前config配置存在，直接加载广告]");

            loadAd();
        } else {
            LogUtils.d(TAG,"[load ad 当前config配置不存在，正在请求config配置....]");
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }
    /**
     * Held in a field so the same instance is registered on every deferred load.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogUtils.d(TAG,"[load ad 在config 回调中加载广告]");
            load();
        }
    };
    private void loadAd(){

        // Requests a banner with a fixed image size of 320 by 80, with the close button allowed.
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(320, 80)
                .setAllowShowCloseBtn(true)
                .build();

        mGMBannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // Load failures are reported through onBannerShowFailed, with the SDK and
                // third-party codes converted to strings.
                LogUtils.d(TAG,"[onAdFailedToLoad] code:"+adError.code+"  msg:"+adError.message);
                GroMoreBannerAd.this.isVaild=false;
                GroMoreBannerAd.this.isLoaded=false;
                if(mHzBannerListener !=null){
                    mHzBannerListener.onBannerShowFailed(
                            new HZAdError(
                                    String.valueOf(adError.code),
                                    adError.message,String.valueOf(adError.thirdSdkErrorCode),adError.thirdSdkErrorMessage)
                    );
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtils.d(TAG,"[onAdLoaded]");
                // isVaild is not set to true here; its value is left to what HZBaseAd sets.
                GroMoreBannerAd.this.isLoaded=true;
                // The view is taken before the listener is notified, so getBannerView already
                // returns it inside onBannerLoaded.
                mBannerView= mGMBannerAd.getBannerView();
                if(mHzBannerListener !=null){
                    mHzBannerListener.onBannerLoaded();
                }

            }
        });
    }
    /**
     * Replaces any earlier listener; events that arrive while it is null are only logged.
     */
    @Override
    public void setListener(OnHZBannerWarpperListener onBannerWarpperListener) {
        this.mHzBannerListener=onBannerWarpperListener;
    }


    /**
     * The base class is cleaned up first; the SDK banner, listener and view are released once,
     * while the SDK banner is still held.
     */
    @Override
    public void destroy() {
        super.destroy();
        if(mGMBannerAd == null){
            return;
        }
        this.isVaild=false;
        mGMBannerAd.destroy();
        mGMBannerAd=null;
        mBannerView=null;
        mHzBannerListener = null;
    }

    @Override
    public View getBannerView() {
        return mBannerView;
    }
}
