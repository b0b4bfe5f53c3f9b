package com.hz.wzsdk.ui.ui.fragments.topic;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Same behaviour as the other share listener: a toast on success, and failures or video events
 * pass silently.
 */
class TopicDetailsFragment$3 implements QuickManager.OnQuicklistener {
    final /* synthetic */ TopicDetailsFragment fragment;

    TopicDetailsFragment$3(TopicDetailsFragment topicDetailsFragment) {
        this.fragment = topicDetailsFragment;
    }

    public void onSuccess(String operate) {
        ToastUtils.toast("分享成功!");
    }

    public void onFail(String operate, String message) {
    }

    public void onVideoPlayComplete() {
    }

    public void onVideoClose() {
    }

    public void onRewardVideoShown(HZAdInfo info) {
    }
}
