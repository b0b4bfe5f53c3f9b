/*
 * Wraps a TopOn rewarded video ad behind the HZRewardVideo interface. The constructor builds the
 * SDK ad through createAd and attaches one listener that turns each SDK callback into a call on
 * the wrapper listener. Along the way it updates the inherited isLoaded and isVaild flags that
 * show() and isLoaded() read. A wrapper listener has to be set through setListener before load()
 * for failures and events to be reported. Every show overload stores its scene id or activity and
 * then goes through show(), which checks the ad and the activity before handing off to the SDK.
 */
package com.hz.ad.sdk.topon;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.hz.ad.sdk.api.reward.HZRewardVideo;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZRewardVideoWarpperListener;
import com.hz.sdk.core.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Uses the fields isLoaded, isVaild, hzAdInfo and mActivity from HZBaseAd, which the callbacks and
 * the show methods share.
 */
public class TopOnRewardVideoAd extends HZBaseAd implements HZRewardVideo {
    private String TAG = "topon[rewardVideo] ===>";
    private ATRewardVideoAd mATRewardVideoAd;
    private OnHZRewardVideoWarpperListener mOnHZRewardVideoListener;
    /**
     * Show id of the last clicked impression, used to tell a repeat click from a first one.
     */
    private String showId;

    public TopOnRewardVideoAd(Activity activity, String adId, String hzPlaceId, int timeout) {
        super(activity, adId, HZAdType.REWARD_VIDEO.indexOf(), hzPlaceId);
        // createAd has to run before the null check below because it assigns mATRewardVideoAd, and
        // the listener is attached to that object.
        createAd(activity, adId);
        if (mATRewardVideoAd != null) {
            mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    LogUtils.d(TAG, "[onRewardedVideoAdLoaded]");
                    // Both flags are set here: isVaild gates show(), while isLoaded() also asks
                    // the SDK whether the ad is ready.
                    isLoaded = true;
                    isVaild = true;
                    if (mOnHZRewardVideoListener != null) {
                        mOnHZRewardVideoListener.onRewardVideoLoaded();
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    LogUtils.d(TAG, "[onRewardedVideoAdFailed] code:" + adError.getCode() + "  msg:" + adError.getDesc());
                    isVaild = false;
                    isLoaded = false;
                    if (mOnHZRewardVideoListener != null) {
                        mOnHZRewardVideoListener.onRewardVideoLoadFailed(new HZAdError(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    LogUtils.d(TAG, "[onRewardedVideoAdPlayStart]");
                    // The flags are cleared as soon as playback starts, so another show() on this
                    // object fails with AD_OBJECT_IS_INVALID until a new load succeeds.
                    isVaild = false;
                    isLoaded = false;
                    if (mOnHZRewardVideoListener != null) {
                        // Fills the hzAdInfo that setListener gave to the wrapper, then reports
                        // the show; these fields are only filled when a listener is set.
                        hzAdInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                        hzAdInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                        hzAdInfo.setNetworkType(TopOnNetwork.transform(atAdInfo.getNetworkFirmId()));
                        hzAdInfo.setShowId(atAdInfo.getShowId());
                        mOnHZRewardVideoListener.onRewardVideoShown(hzAdInfo);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                    LogUtils.d(TAG, "[onRewardedVideoAdPlayEnd]");
                    if (mOnHZRewardVideoListener != null) {
                        mOnHZRewardVideoListener.onRewardVideoPlayComplete();
                    }
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    LogUtils.d(TAG, "[onRewardedVideoAdPlayFailed]");
                    if (mOnHZRewardVideoListener != null) {
                        mOnHZRewardVideoListener.onRewardVideoPlayError();
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    LogUtils.d(TAG, "[onRewardedVideoAdClosed]");
                    if (mOnHZRewardVideoListener != null) {
                        mOnHZRewardVideoListener.onRewardVideoClosed();
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    LogUtils.d(TAG, "[onRewardedVideoAdPlayClicked]");
                    // a click on the same impression as the previous one is reported as a repeat
                    if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                        // Example: a first click with show id A reports false and stores A, a
                        // second click with A reports true, and a click with B reports false and
                        // replaces A; an empty show id reports false and leaves showId alone.
                        if (atAdInfo.getShowId().equals(showId)) {
                            if (mOnHZRewardVideoListener != null) {
                                mOnHZRewardVideoListener.onRewardVideoClick(true);
                            }
                        } else {
                            if (mOnHZRewardVideoListener != null) {
                                mOnHZRewardVideoListener.onRewardVideoClick(false);
                            }
                            showId = atAdInfo.getShowId();
                        }
                    } else {
                        if (mOnHZRewardVideoListener != null) {
                            mOnHZRewardVideoListener.onRewardVideoClick(false);
                        }
                    }
                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    LogUtils.d(TAG, "[onReward]");
                    if (mOnHZRewardVideoListener != null) {
                        mOnHZRewardVideoListener.onReward();
                    }
                }
            });
        }
    }

    @Override
    public void load() {
        // After destroy() the ad is null, but the listener is null too, so nothing is reported.
        if (mATRewardVideoAd != null) {
            mATRewardVideoAd.load();
        } else {
            if (mOnHZRewardVideoListener != null) {
                mOnHZRewardVideoListener.onRewardVideoLoadFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
        }
    }

    @Override
    public void setListener(OnHZRewardVideoWarpperListener listener) {
        // listener must not be null because setHzAdInfo is called on it directly; sharing hzAdInfo
        // lets the wrapper see the fields that are filled on show.
        mOnHZRewardVideoListener = listener;
        mOnHZRewardVideoListener.setHzAdInfo(hzAdInfo);
    }

    @Override
    public void show() {
        // isVaild is true from onRewardedVideoAdLoaded until the next load failure, play start or
        // destroy().
        if (!isVaild) {
            if (mOnHZRewardVideoListener != null) {
                mOnHZRewardVideoListener.onRewardVideoShowFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        // mActivity is a weak reference, so an activity that has been collected is treated the
        // same as a missing one.
        if (mActivity != null && mActivity.get() != null) {
            if (mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
                if (mOnHZRewardVideoListener != null) {
                    mOnHZRewardVideoListener.onRewardVideoShowFailed(HZAdError.ACTIVITY_IS_INVALID);
                }
                return;
            }
            // This is reached only after the checks above, so the SDK is asked to show only on an
            // activity that is neither destroyed nor finishing.
            mATRewardVideoAd.show(mActivity.get());
        } else {
            if (mOnHZRewardVideoListener != null) {
                mOnHZRewardVideoListener.onRewardVideoShowFailed(HZAdError.ACTIVITY_IS_INVALID);
            }
        }
    }

    @Override
    public void show(String senceId) {
        // The scene id is stored on hzAdInfo before show(), so it is already in place when the
        // impression is reported.
        hzAdInfo.setHzPlaceId(senceId);
        show();
    }

    @Override
    public void show(Activity activity) {
        // Replaces the held activity; later plain show() calls reuse this one.
        mActivity = new WeakReference<>(activity);
        show();
    }

    @Override
    public void show(Activity activity, String senceId) {
        hzAdInfo.setHzPlaceId(senceId);
        mActivity = new WeakReference<>(activity);
        show();
    }


    /**
     * createAd is public, and each call replaces mATRewardVideoAd with a new SDK object; the
     * listener is attached only in the constructor, so an object made by a later call has none.
     */
    public void createAd(Activity activity, String adId) {
        mATRewardVideoAd = new ATRewardVideoAd(activity, adId);
        // Fixed local extras passed to the SDK: user id, custom user data and orientation value 1.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("user_id", "test_userid_001");
        localMap.put("user_custom_data", "test_userdata_001");
        localMap.put("ad_orientation", 1);
        mATRewardVideoAd.setLocalExtra(localMap);
    }

    @Override
    public boolean isLoaded() {
        // Returns true only when this wrapper's flag and the SDK's own readiness agree.
        return isVaild && mATRewardVideoAd.isAdReady();
    }

    @Override
    public void destroy() {
        // The ad object and the listener are dropped, so SDK callbacks that arrive later reach no
        // listener.
        super.destroy();
        isVaild = false;
        mATRewardVideoAd = null;
        mOnHZRewardVideoListener = null;
    }


}
