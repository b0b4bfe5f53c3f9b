/*
 * Shows one news channel's feed in a CpuAdView placed in the bdnew_fl_list container. initView
 * picks the channel from the arguments or the subclass default. requestBdnewData replaces any
 * current feed view with a new one and starts its request. The lifecycle callbacks pass resume,
 * pause and destroy on to that view, and mLpStartTime carries an article's start time from the
 * content status callback to the exit callback.
 */
package com.hz.bdnew.sdk.ui.fragments.index;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.hz.bdnew.sdk.utils.BdNewUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hzappwz.wzsdkzip.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.UUID;

/**
 * The news feed of one channel. Time spent reading an article is added to the reading time, and
 * leaving an article posts "BdNewListContentExit".
 */
public class BdNewTempListFragment extends BaseCoreFragment {

    private static final String TAG = "BdNewTempListFragment";
    /**
     * The argument key written in newInstance and read in initView; both must use the same name.
     */
    private static final String KEY_CHANNEL_ID = "channelId";

    private CpuAdView mCpuView;
    /**
     * Start time in milliseconds of the article being read. 0 means no article is open.
     */
    private long mLpStartTime;

    public static BdNewTempListFragment newInstance(int channelId) {
        BdNewTempListFragment fragment = new BdNewTempListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CHANNEL_ID, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The channel shown when none was given.
     */
    protected int getDefaultChannelId() {
        // The first entry of BdNewUtils.titleKey. Subclasses override this to start on another
        // channel list.
        return BdNewUtils.titleKey[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bdnew_fragment_list;
    }

    @Override
    protected void initView() {
        // A missing argument bundle or a missing key both fall back to the default channel.
        requestBdnewData(getArguments() == null ? getDefaultChannelId()
                : getArguments().getInt(KEY_CHANNEL_ID, getDefaultChannelId()));
    }

    /**
     * Shows the feed of the channel in place of the current one.
     */
    public void requestBdnewData(int channelId) {
        FrameLayout container = findViewById(R.id.bdnew_fl_list);
        // Before the layout exists the call does nothing, so it only works after the view has been
        // created.
        if (container == null) {
            return;
        }
        // The old view is destroyed and removed first, so only one feed view lives in the
        // container.
        if (mCpuView != null) {
            mCpuView.onDestroy();
            container.removeView(mCpuView);
        }
        // The feed asks for a 16-character user id.
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(UUID.randomUUID().toString().replace("-", "").substring(0, 16))
                .build();
        // The app id is read from the novel config, so ContentConfig.mTTConfigBean and its novel
        // entry must be set before this runs.
        mCpuView = new CpuAdView(getContext(), ContentConfig.mTTConfigBean.getNovel().getAppSid(), channelId, param,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String message) {
                        Log.i(TAG, "loadDataError: " + message);
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdImpression(String impressionAdNums) {
                    }

                    @Override
                    public void onContentClick() {
                    }

                    @Override
                    public void onContentImpression(String impressionContentNums) {
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> data) {
                        // Each content status event restarts the timer, so time is counted from
                        // the last such event before the exit.
                        mLpStartTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onExitLp() {
                        // Time is only added when a start was seen. For example, a start at 10,000
                        // ms and an exit at 25,000 ms add 15,000. The timer is then reset to 0, so
                        // a second exit adds nothing.
                        if (mLpStartTime > 0) {
                            BdNewUtils.putPlayTime((int) (System.currentTimeMillis() - mLpStartTime));
                            mLpStartTime = 0;
                        }
                        // Posted on every exit, even when no time was recorded.
                        EventBus.getDefault().post("BdNewListContentExit");
                    }
                });
        container.addView(mCpuView);
        mCpuView.requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCpuView != null) {
            mCpuView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCpuView != null) {
            mCpuView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The feed view is destroyed before the base fragment's own teardown runs.
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
        super.onDestroy();
    }
}
