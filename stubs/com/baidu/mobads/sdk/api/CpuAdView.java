/*
 * Stand-in for Baidu's CpuAdView, the content (news / short video) feed view: an empty FrameLayout.
 * requestData with an empty app sid reports loadDataError on the main thread; with an app sid the feed is
 * loaded and a tap on the view reads its next item: the listener is told the item was shown and tapped and
 * that its content page opened, and the article opens in AppActivity, whose closing ends the reading
 * (onExitLp). The lifecycle calls have nothing to pause or release.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CpuAdView extends FrameLayout {
    private final String mAppSid;
    private final CpuAdViewInternalStatusListener mListener;
    private boolean mLoaded;
    private int mShown;

    /**
     * channelId and param are ignored here, so every channel gives the same empty feed, unlike
     * Baidu, where the channel picks the content.
     */
    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        mAppSid = appSid;
        mListener = listener;
        setOnClickListener(v -> read());
    }

    public void requestData() {
        if (TextUtils.isEmpty(mAppSid) && mListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> mListener.loadDataError("app sid is empty"));
        }
        mLoaded = !TextUtils.isEmpty(mAppSid);
    }

    private void read() {
        if (!mLoaded || mListener == null) {
            return;
        }
        mListener.onContentImpression(String.valueOf(++mShown));
        mListener.onContentClick();
        Map<String, Object> data = new HashMap<>();
        data.put("position", mShown);
        mListener.onLpContentStatus(data);
        AppActivity.open(getContext(), mListener);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onLpContentStatus(Map<String, Object> data);

        void onExitLp();
    }
}
