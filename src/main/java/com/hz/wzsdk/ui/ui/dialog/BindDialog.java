/*
 * Builds a centred, non-cancelable ad dialog that shows a title, a reason and a single action
 * button, all taken from the constructor. Tapping the button closes the dialog and then notifies
 * an optional callback. A private helper can start a WeChat binding operation through the
 * quick-operation manager and report the result with toasts.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hzappwz.wzsdkzip.R;

public class BindDialog extends AdDialog {

    Activity activity;
    TextView tvTitle;
    TextView tvReason;
    TextView tv_login;
    DialogCallback callback;

    @Override
    protected boolean hasInterval() {
        return true;
    }

    @Override
    protected boolean bannerEnable() {
        return true;
    }

    /**
     * Views are looked up and filled here rather than in initView, which is left empty. The dialog
     * then takes 0.85 of the width setting and is centred.
     */
    public BindDialog(Activity activity, String title, String reason, String loginStr) {
        super(activity);
        // With both cancel options off, the back key and taps outside the dialog do not dismiss
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.activity = activity;
        setAttributes(Gravity.CENTER, 0.85);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvReason = findViewById(R.id.tv_reason);
        tvReason.setText(reason);
        tv_login = findViewById(R.id.tv_login);
        tv_login.setText(loginStr);
    }

    @Override
    protected void initListener() {
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so any follow-up screen the
                // callback opens does not sit under this dialog.
                dismiss();
                if (callback != null) {
                    callback.clickOK();
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    /**
     * Asks the quick manager to run the bind-WeChat operation with an empty extra argument.
     * Success shows the bind-success string and failure shows the returned message. The
     * video-related callbacks do nothing here.
     */
    private void bindWx() {

        QuickManager.INSTANCE.startWithAndroid(activity, "OPERATE_BIND_WECHAT", "", new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtils.toast(R.string.hzwz_text_bind_success);
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtils.toast(msg);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo mad) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoClose() {

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected boolean closeEnable() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind;
    }

    /**
     * Setting the callback is optional: a null callback means the button only closes the dialog.
     */
    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public interface DialogCallback {
        void clickOK();
    }
}
