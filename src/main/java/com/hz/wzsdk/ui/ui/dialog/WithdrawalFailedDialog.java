/*
 * Withdrawal failure notice whose single button depends on isBindWx, given at construction. When
 * isBindWx is true, the button reads as a confirm and only dismisses. When it is false, the button
 * reads as a bind prompt: it dismisses and starts the WeChat bind operation. A successful bind
 * shows a toast and calls the optional callback; a failure shows the message.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.fragments.QuickListenerAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * A failed withdrawal for want of a bound WeChat: the button binds WeChat, and the callback hears
 * a successful bind. With WeChat bound already the button only closes the dialog.
 */
public class WithdrawalFailedDialog extends TipsDialog {

    private final boolean mIsBindWx;
    private FailCallback mCallback;

    public WithdrawalFailedDialog(Activity activity, boolean isBindWx) {
        super(activity);
        mIsBindWx = isBindWx;
        // A null cancel text leaves only the ok button.
        setTexts("提现失败", ResUtils.getString(R.string.hzwz_text_withdrawal_success_desc3), null,
                ResUtils.getString(isBindWx ? R.string.hzwz_text_determine : R.string.hzwz_text_go_bind));
    }

    public void setCallback(FailCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onOk() {
        dismiss();
        // With WeChat bound already, nothing is bound, and the callback is never called on this
        // path.
        if (mIsBindWx) {
            return;
        }
        QuickManager.INSTANCE.startWithAndroid(mActivity.get(), "OPERATE_BIND_WECHAT", "", new QuickListenerAdapter() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.toast(R.string.hzwz_text_bind_success);
                if (mCallback != null) {
                    mCallback.bindSuccess();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    public interface FailCallback {
        void bindSuccess();
    }
}
