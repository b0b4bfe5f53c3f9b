/*
 * Relays the outcome of a QuickManager operation back to the SettingFragment it holds: a failure
 * message is toasted, success reloads the fragment's data, and the three video callbacks do
 * nothing.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * 微信
 * */
class SettingFragment$1 implements QuickManager.OnQuicklistener {
    final SettingFragment this$0;

    SettingFragment$1(SettingFragment settingFragment) {
        this.this$0 = settingFragment;
    }

    public void onFail(String code, String msg) {
        ToastUtils.toast(msg);
    }

    public void onSuccess(String quickFunc) {
        this.this$0.getData();
    }

    public void onRewardVideoShown(HZAdInfo hzAdInfo) {
    }

    public void onVideoClose() {
    }

    public void onVideoPlayComplete() {
    }
}
