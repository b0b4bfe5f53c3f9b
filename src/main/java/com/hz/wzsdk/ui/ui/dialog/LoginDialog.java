package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;

/**
 * Asks a user who is not logged in to log in, and starts the login on the user's word.
 */
public class LoginDialog extends TipsDialog {

    public LoginDialog(Activity activity) {
        super(activity);
        setTexts("请先登录", "登录后即可邀请好友赚取奖励", "取消", "去登录");
    }

    @Override
    protected void onOk() {
        dismiss();
        // Only a successful login refreshes and dispatches the account info. A refused or failed
        // login leaves it as it is.
        LoginApi.getInstance().login(mActivity.get(), isLogin -> {
            if (isLogin) {
                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            }
        });
    }
}
