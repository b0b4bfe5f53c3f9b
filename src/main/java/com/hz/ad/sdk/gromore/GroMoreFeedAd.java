/*
 * Wraps an already loaded GroMore express native ad as an HZFeedAd. The constructor attaches an
 * SDK listener that forwards render results, clicks and shows to the wrapper listener created in
 * setListener. render asks the SDK to lay out the express view, and getFeedView returns that view.
 * On show, the price, the network data and the hzPlacId given to the constructor are written into
 * hzAdInfo before onFeedShown. load and setAnythingRender do nothing here.
 */
package com.hz.ad.sdk.gromore;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.hz.ad.sdk.api.feed.HZFeedAd;
import com.hz.ad.sdk.api.feed.OnHZFeedListener;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.base.NativeRender;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZFeedWarpperListener;
import com.hz.sdk.core.utils.LogUtils;

public class GroMoreFeedAd extends HZBaseAd implements HZFeedAd {
    private GMNativeAd mGMNativeAd;
    private String TAG = "gromore[feed ad] ===>";
    protected OnHZFeedWarpperListener mOnHZFeedListener;

    public GroMoreFeedAd(GMNativeAd gmNativeAd,String singlePlacementId,String hzPlacId){
        // Only the placement id and feed type reach the base class; hzPlacId is kept by the
        // listener and applied at show time.
        super(singlePlacementId, HZAdType.FEED.indexOf());
        this.mGMNativeAd =gmNativeAd;
        mGMNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onRenderFail(View view, String s, int i) {
                LogUtils.d(TAG,"[onRenderFail] code:"+i+"  msg:"+s);
                if(mOnHZFeedListener !=null){
                    // Render failures carry no third-party code, so both third-party fields are
                    // empty strings.
                    mOnHZFeedListener.onFeedRenderFailed(new HZAdError(String.valueOf(i),s,"",""));
                }
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                LogUtils.d(TAG,"[onRenderSuccess] width:"+width+"  height:"+height);
                if(mOnHZFeedListener !=null){
                    mOnHZFeedListener.onFeedRenderSuccess(width,height);
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.d(TAG,"[onAdClick] ");
                if(mOnHZFeedListener !=null){
                    mOnHZFeedListener.onFeedClicked(false);
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.d(TAG,"[onAdShow] ");

                LogUtils.d(TAG,"getAdNetworkPlatformName==>" + mGMNativeAd.getShowEcpm().getAdNetworkPlatformName() +"\n" +
                        "getAdNetworkPlatformId==>" + mGMNativeAd.getShowEcpm().getAdNetworkPlatformId());

                if(mOnHZFeedListener !=null){
                    // Same conversion as the banner: the SDK price string is divided by 100, so
                    // "250" gives "2.5". Nothing is recorded when no listener is set.
                    hzAdInfo.setEcpm(Double.parseDouble(mGMNativeAd.getShowEcpm().getPreEcpm()) / 100 + "");
                    hzAdInfo.setNetworkPlacementId( mGMNativeAd.getShowEcpm().getAdNetworkRitId());
                    hzAdInfo.setNetworkType(GroMoreNetwork.transform(mGMNativeAd.getShowEcpm().getAdNetworkPlatformName()));
                    hzAdInfo.setHzPlaceId(hzPlacId);
                    mOnHZFeedListener.onFeedShown(hzAdInfo);
                }
            }
        });
    }

    @Override
    public View getFeedView() {
        if(mGMNativeAd ==null){
            return null;
        }
        return mGMNativeAd.getExpressView();
    }





    @Override
    public void setListener(OnHZFeedListener onHZFeedListener) {
        // Wraps the caller's listener, replacing any earlier wrapper.
        mOnHZFeedListener= new OnHZFeedWarpperListener(onHZFeedListener);
    }

    @Override
    public void load() {

    }

    @Override
    public void setAnythingRender(NativeRender nativeRender) {

    }

    /**
     * Releases the SDK ad and the listener. After the first call the null ad makes later destroy
     * and render calls do nothing, and getFeedView returns null.
     */
    @Override
    public void destroy() {
        if(mGMNativeAd ==null){
            return;
        }
        mGMNativeAd.destroy();
        mGMNativeAd =null;
        mOnHZFeedListener=null;
    }

    @Override
    public void render() {
        if(mGMNativeAd ==null){
            return;
        }
        mGMNativeAd.render();
    }
}
