package com.hz.wzsdk.ui.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.NativeExpressTask;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;

/**
 * List adapter whose rows carry a feed ad after every given number of items (the configured feed
 * ad interval by default, none when it is 0). Rows show the ad in their ad container through
 * {@link #bindAd}; {@link #destroyAd} releases the ads.
 */
public abstract class AdRVAdapter<T> extends RVAdapter<T> {

    private final Activity mActivity;
    /**
     * 0 or below turns the ads off for every row.
     */
    private int mItemIntervalNum;
    private NativeExpressTask mNativeExpressTask;

    public AdRVAdapter(Activity activity, int layoutId) {
        super(layoutId);
        mActivity = activity;
        // The configured interval is read once here. Later changes reach the adapter only through
        // setItemIntervalNum.
        mItemIntervalNum = DynamicManager.getInstance().getFeedAdIntervalNum();
    }

    /**
     * Sets the number of items between two ads.
     */
    public void setItemIntervalNum(int itemIntervalNum) {
        mItemIntervalNum = itemIntervalNum;
        // Redraws every row, because which rows carry an ad depends on the interval.
        notifyDataSetChanged();
    }

    /**
     * Shows the feed ad in the row's container when the row closes an interval, and empties and
     * hides the container otherwise.
     */
    protected void bindAd(ViewGroup adContainer, int position) {
        // position is zero-based, hence the +1. Example: with an interval of 3, positions 2, 5 and
        // 8 carry ads. The container is emptied so a reused row shows no old ad.
        if (mItemIntervalNum <= 0 || (position + 1) % mItemIntervalNum != 0) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
            return;
        }
        adContainer.setVisibility(View.VISIBLE);
        // One task is made on first use and shared by all rows. placeId is set only then.
        if (mNativeExpressTask == null) {
            mNativeExpressTask = new NativeExpressTask();
            mNativeExpressTask.placeId = AdConfig.mAdConfigBean.getFeedID();
        }
        mNativeExpressTask.showNativeExpress(mActivity, ContentConfig.mBaseFinalBean.getHzAdLocation().getItem_centre_text(), adContainer);
    }

    /**
     * After this, the next ad row makes a new task.
     */
    public void destroyAd() {
        if (mNativeExpressTask != null) {
            mNativeExpressTask.destroy();
            mNativeExpressTask = null;
        }
    }
}
