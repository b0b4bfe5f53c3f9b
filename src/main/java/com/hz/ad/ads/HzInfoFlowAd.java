package com.hz.ad.ads;

import android.app.Activity;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.api.feed.HZFeedAd;
import com.hz.ad.sdk.api.feed.HZUnifiedFeedApi;
import com.hz.ad.sdk.api.feed.OnHZFeedLoadListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.gromore.GroMoreUnifiedFeedAd;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.ad.sdk.type.HZAdType;

import java.util.List;

/**
 * A request for a number of express feed ads of one size. Only GroMore serves feed ads here; with TopOn the
 * load fails with NO_MEDIATION. Each loaded HZFeedAd reports its own show and click.
 */
public class HzInfoFlowAd {
    /**
     * The id and place id are kept apart from mAd so that loadFailed can record a statistic even
     * when no implementation exists.
     */
    private final String mAdId;
    private final String mHzPlaceId;
    private HZUnifiedFeedApi mAd;
    private OnHZFeedLoadListener mListener;

    public HzInfoFlowAd(Activity activity, String adId, String hzPlaceId) {
        mAdId = adId;
        mHzPlaceId = hzPlaceId;
        // Only GroMore builds an implementation; under any other mediation, mAd stays null.
        if (SDKContext.getInstance().isGroMore()) {
            mAd = new GroMoreUnifiedFeedAd(activity, adId, hzPlaceId);
        }
    }

    /**
     * Both size and count setters do nothing without an implementation, so they must come before
     * load to take effect.
     */
    public void setAdSize(int adWidth, int adHeight) {
        if (mAd != null) {
            mAd.setAdSize(adWidth, adHeight);
        }
    }

    public void setAdCount(int adCount) {
        if (mAd != null) {
            mAd.setAdCount(adCount);
        }
    }

    /**
     * The inner listener routes failures through loadFailed, so each failure is recorded in
     * HZAdStat before the caller hears of it. Successes go straight through.
     */
    public void setListener(OnHZFeedLoadListener listener) {
        mListener = listener;
        if (mAd != null) {
            mAd.setListener(new OnHZFeedLoadListener() {
                @Override
                public void onFeedLoaded(List<HZFeedAd> feedAds) {
                    // Reads the field, not the parameter, so a later setListener call replaces the
                    // target of this forwarding.
                    mListener.onFeedLoaded(feedAds);
                }

                @Override
                public void onFeedLoadFailed(HZAdError error) {
                    loadFailed(error);
                }
            });
        }
    }

    /**
     * With no implementation, loadFailed still records the NO_MEDIATION error even if no listener
     * was set.
     */
    public void load() {
        if (mAd == null) {
            loadFailed(HZAdError.NO_MEDIATION);
            return;
        }
        mAd.load();
    }

    private void loadFailed(HZAdError error) {
        // Records the error under the feed ad type, the current media name and this request's ids,
        // before notifying the listener.
        HZAdStat.adError(HZAdType.FEED.getName(), mAdId, SDKContext.getInstance().getMedia(), mHzPlaceId, error);
        if (mListener != null) {
            mListener.onFeedLoadFailed(error);
        }
    }

    /**
     * Nulls mAd, so a later load reports NO_MEDIATION.
     */
    public void destroy() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }
}
