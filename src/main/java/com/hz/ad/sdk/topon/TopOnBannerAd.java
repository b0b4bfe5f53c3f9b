/*
 * Adapts an ATBannerView to the HZBanner interface. The constructor creates the view for one
 * placement and attaches a listener that turns its callbacks into calls on the
 * OnHZBannerWarpperListener given to setListener. load starts a request, getBannerView hands that
 * same view to the host for layout, and destroy releases both. The callbacks update the isLoaded
 * and isVaild flags inherited from HZBaseAd, and on show they copy eCPM, network placement id,
 * network type and show id into the shared hzAdInfo before reporting it; with no listener set,
 * callbacks only change flags and log.
 */
package com.hz.ad.sdk.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.hz.ad.sdk.api.banner.HZBanner;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZBannerWarpperListener;
import com.hz.sdk.core.utils.LogUtils;

public class TopOnBannerAd extends HZBaseAd implements HZBanner {

    private String TAG = "topon[banenr] ===>";
    private ATBannerView mATBannerView;
    private OnHZBannerWarpperListener mHzBannerListener;
    /**
     * Stays null until the first click that carries a non-empty show id, and is not cleared by
     * onBannerShow or destroy.
     */
    private String showId;//记录上次点击的showId,用于区分同一次展示的重复点击

    public TopOnBannerAd(Activity activity, String topOnId, String hzPlaceId) {
        super(activity, topOnId, HZAdType.BANNER.indexOf(), hzPlaceId);
        mATBannerView = new ATBannerView(activity);
        mATBannerView.setPlacementId(topOnId);
        // The anonymous listener reads mHzBannerListener each time a callback fires, so a listener
        // set after construction still receives later events.
        mATBannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                LogUtils.d(TAG, "[onBannerLoaded]");
                // Only isLoaded is raised here; isVaild is left as it was.
                isLoaded = true;
                if (null != mHzBannerListener) {
                    mHzBannerListener.onBannerLoaded();
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtils.d(TAG, "[onBannerFailed] code:" + adError.getCode() + "   msg:" + adError.getDesc());
                // A failed load clears both flags, so the ad counts as neither loaded nor valid
                // until another load succeeds.
                isVaild = false;
                isLoaded = false;
                if (null != mHzBannerListener) {
                    mHzBannerListener.onBannerLoadFailed(new HZAdError(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onBannerClicked] networkType:" + atAdInfo.getAdNetworkType());
                LogUtils.d(TAG, "[onBannerClicked] getShowId:" + showId);
                // Click de-duplication: the first click with show id "A" calls
                // onBannerClick(false) and stores "A", and every further click with "A" goes to
                // onBannerClicked instead; a click with "B" starts over.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(showId)) {//当前id和之前相同
                        if (null != mHzBannerListener) {
                            mHzBannerListener.onBannerClicked();//不再对click进行判断
                        }
                    } else {
                        if (null != mHzBannerListener) {
                            mHzBannerListener.onBannerClick(false);
                        }
                        showId = atAdInfo.getShowId();
                    }
                } else {
                    // An empty or null show id can't be matched, so each such click is reported as
                    // a first click and showId is left unchanged.
                    if (null != mHzBannerListener) {
                        mHzBannerListener.onBannerClick(false);
                    }
                }
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onBannerShow] networkType:" + atAdInfo.getAdNetworkType());
                // A shown banner clears both flags, so the same loaded ad is not treated as ready
                // again.
                isVaild = false;
                isLoaded = false;
                if (null != mHzBannerListener) {
                    // hzAdInfo is filled only while a listener is set; it is the same object
                    // passed to the listener in setListener.
                    hzAdInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    hzAdInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    hzAdInfo.setNetworkType(TopOnNetwork.transform(atAdInfo.getNetworkFirmId()));
                    hzAdInfo.setShowId(atAdInfo.getShowId());
                    mHzBannerListener.onBannerShown(hzAdInfo);
                }
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onBannerClose] networkType:" + atAdInfo.getAdNetworkType());
                if (null != mHzBannerListener) {
                    mHzBannerListener.onBannerClosed();
                }
            }

            // Auto-refresh success and failure are only logged: flags, hzAdInfo and the listener
            // are not touched.
            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onBannerAutoRefreshed] networkType:" + atAdInfo.getAdNetworkType());
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                LogUtils.d(TAG, "[onBannerAutoRefreshFail] code:" + adError.getCode() + "   msg:" + adError.getDesc());
            }


            @Override
            public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {
                LogUtils.d(TAG, "[onDeeplinkCallback] isRefresh:" + b + "  isSuccess:" + b1 + " networkType:" + atAdInfo.getAdNetworkType());
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                LogUtils.d(TAG, "[onDownloadConfirm] networkType:" + atAdInfo.getAdNetworkType());
            }
        });
    }


    @Override
    public void load() {
        // Asynchronous; the outcome arrives through onBannerLoaded or onBannerFailed. Must not be
        // called after destroy, because mATBannerView is then null.
        mATBannerView.loadAd();
    }

    @Override
    public void setListener(OnHZBannerWarpperListener listener) {
        // The listener must be non-null, since setHzAdInfo is called on it at once; a second call
        // replaces the first listener.
        mHzBannerListener = listener;
        mHzBannerListener.setHzAdInfo(hzAdInfo);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (null != mATBannerView) {
            // The view is destroyed before its reference is dropped; afterwards getBannerView
            // returns null and load would throw a NullPointerException.
            mATBannerView.destroy();
        }
        isVaild = false;
        mATBannerView = null;
        mHzBannerListener = null;
    }

    @Override
    public View getBannerView() {
        // Returns the same view instance for the life of this object, or null after destroy.
        return mATBannerView;
    }


}
