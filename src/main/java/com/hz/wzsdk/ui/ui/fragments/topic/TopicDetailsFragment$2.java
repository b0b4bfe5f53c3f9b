package com.hz.wzsdk.ui.ui.fragments.topic;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Share-result listener for the topic details screen; only a successful operation gives feedback,
 * every other callback is ignored.
 */
class TopicDetailsFragment$2 implements QuickManager.OnQuicklistener {
    final /* synthetic */ TopicDetailsFragment fragment;

    TopicDetailsFragment$2(TopicDetailsFragment topicDetailsFragment) {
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
