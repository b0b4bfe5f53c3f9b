package com.hz.ad.sdk.api.feed;

import android.view.View;

import com.hz.ad.sdk.base.NativeRender;

/**
 * One loaded feed ad: render it, then add its view to a container.
 */
public interface HZFeedAd {
    void setListener(OnHZFeedListener listener);

    void setAnythingRender(NativeRender nativeRender);

    void load();

    /**
     * Call after load. The result arrives as render success or failure on OnHZFeedListener.
     */
    void render();

    View getFeedView();

    void destroy();
}
