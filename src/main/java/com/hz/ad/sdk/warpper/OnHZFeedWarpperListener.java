/*
 * Wraps the app's feed listener. A render failure is recorded as a show error, and a show stores
 * its ad info and is recorded. A click is recorded once per display. Every event then reaches the
 * app's listener.
 */
package com.hz.ad.sdk.warpper;

import com.hz.ad.sdk.api.feed.OnHZFeedListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;

/**
 * Reports and forwards the events of one feed ad; the ad's info arrives with its show.
 */
public class OnHZFeedWarpperListener extends BaseWarpperListener {
    private final OnHZFeedListener mListener;

    public OnHZFeedWarpperListener(OnHZFeedListener listener) {
        super(HZAdType.FEED.getName());
        mListener = listener;
    }

    /**
     * The size is passed straight through, and no record is made for a successful render.
     */
    public void onFeedRenderSuccess(float width, float height) {
        mListener.onFeedRenderSuccess(width, height);
    }

    public void onFeedRenderFailed(HZAdError error) {
        statError(ERROR_SHOW, error);
        mListener.onFeedRenderFailed(error);
    }

    public void onFeedShown(HZAdInfo info) {
        // Kept in the inherited field before the show is recorded.
        hzAdInfo = info;
        stat(NODE_SHOW);
        mListener.onFeedShown(info);
    }

    public void onFeedClicked(boolean isRepeat) {
        // A repeat click skips the record but still reaches the app.
        if (!isRepeat) {
            stat(NODE_CLICK);
        }
        mListener.onFeedClicked();
    }
}
