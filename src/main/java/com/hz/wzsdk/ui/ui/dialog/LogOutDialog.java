/*
 * Confirms leaving the current account. Both buttons dismiss first and then report the choice to
 * an optional callback: onLogOut for the ok button and onCancel for the cancel button.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

import com.hz.lib.xutil.resources.ResUtils;
import com.hzappwz.wzsdkzip.R;

/**
 * Asks the user to confirm the logout; the callback hears the choice.
 */
public class LogOutDialog extends TipsDialog {

    private CallBack mCallBack;

    public LogOutDialog(Activity activity) {
        super(activity);
        setTexts(ResUtils.getString(R.string.hzwz_text_setting_exit), "确定要退出当前账号吗？", "取消", "退出");
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onOk() {
        dismiss();
        // With no callback set, either button only closes the dialog.
        if (mCallBack != null) {
            mCallBack.onLogOut();
        }
    }

    @Override
    protected void onCancelClick() {
        dismiss();
        if (mCallBack != null) {
            mCallBack.onCancel();
        }
    }

    public interface CallBack {
        void onLogOut();

        void onCancel();
    }
}
