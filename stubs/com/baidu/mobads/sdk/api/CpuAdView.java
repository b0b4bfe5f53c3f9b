/*
 * Stand-in for Baidu's CpuAdView, the content (news / short video) feed view: an empty FrameLayout. There is
 * no feed here, so requestData with an app sid loads nothing to show and reports nothing; with an empty app
 * sid it reports loadDataError on the main thread. The lifecycle calls have nothing to pause or release.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {
    private final String mAppSid;
    private final CpuAdViewInternalStatusListener mListener;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        mAppSid = appSid;
        mListener = listener;
    }

    public void requestData() {
        if (TextUtils.isEmpty(mAppSid) && mListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> mListener.loadDataError("app sid is empty"));
        }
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
