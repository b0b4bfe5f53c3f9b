/*
 * Receives the results of a quick task for EarnHomeFragment. Success reloads the fragment's data,
 * and failure toasts the server message. The reward-video events are ignored.
 */
package com.hz.wzearn.sdk.ui.fragment.home;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;

class EarnHomeFragmentQuickListener implements QuickManager.OnQuicklistener {

    final EarnHomeFragment fragment;

    EarnHomeFragmentQuickListener(EarnHomeFragment earnHomeFragment) {
        fragment = earnHomeFragment;
    }

    @Override
    public void onSuccess(String amount) {
        // The amount is not used; getData reloads the data for the whole fragment.
        fragment.getData();
    }

    @Override
    public void onFail(String code, String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void onRewardVideoShown(HZAdInfo hzRewardVideoAdInfo) {
        // 激励视频播放
    }

    @Override
    public void onVideoPlayComplete() {
        // 激励视频播放完毕
    }

    @Override
    public void onVideoClose() {

    }

}
