/*
 * Confirms rebinding WeChat. The ok button dismisses first and then starts the bind operation
 * through QuickManager with an empty parameter, showing a success toast or the failure message.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.fragments.QuickListenerAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * Offered when WeChat is already bound: on the user's word it binds another WeChat account.
 */
public class UpdateWxDialog extends TipsDialog {

    public UpdateWxDialog(Activity activity) {
        super(activity);
        setTexts("更换微信", "当前账号已绑定微信，是否更换绑定的微信？", "取消", "更换");
    }

    @Override
    protected void onOk() {
        dismiss();
        // The dialog is already closed, so the result reaches the user only through these toasts.
        QuickManager.INSTANCE.startWithAndroid(mActivity.get(), "OPERATE_BIND_WECHAT", "", new QuickListenerAdapter() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.toast(R.string.hzwz_text_bind_success);
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtils.toast(msg);
            }
        });
    }
}
