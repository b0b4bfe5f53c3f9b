/*
 * Shows a centered dialog that cannot be cancelled and asks the user to bind an Alipay account. On
 * confirm, a user who is not logged in logs in first, and then the user info is refreshed. If it
 * shows a binding already, that counts as success at once; if not, Alipay authorization runs. A
 * user who is already logged in goes straight to authorization. Success notifies the callback and
 * dismisses the dialog. Failures and cancellations only show a toast and leave the dialog open.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hzappwz.wzsdkzip.R;

public class AliPayAuthDialog extends AdDialog {
    private TextView tvCancel;
    private TextView tvOk;
    private String avatar;
    /**
     * May be null. The success paths call dismiss only inside the null check, so with a null
     * callback the dialog stays open after a successful bind.
     */
    private AuthCallback callback;

    public AliPayAuthDialog(Activity activity, String headImg, AuthCallback callback) {
        super(activity);
        avatar = headImg;
        this.callback = callback;

        // With touch-outside and back-key cancelling both off, the two buttons are the only way
        // out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setAttributes(Gravity.CENTER, 0.85f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alipay_auth_tips;
    }

    @Override
    protected void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
    }

    @Override
    protected void initListener() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so login or authorization is not started twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                if (!HZWzLogin.isLogin()) {
                    HZWzLogin.login(mActivity.get(), new HZWzLogin.OnUserLoginListener() {
                        @Override
                        public void onSuccess() {
                            // Binding status is known only after login, so user info is fetched
                            // and dispatched before deciding whether authorization is needed.
                            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo(new MineInfoDispatcher.OnDispatchCallback() {
                                @Override
                                public void onDispatched(MineInfo mineInfo) {
                                    // A value of 1 skips authorization and counts as success.
                                    if (mineInfo.getAlipayBind() == 1) {
                                        if (callback != null) {
                                            callback.authSuccess();
                                            dismiss();
                                        }
                                    } else {
                                        HZWzLogin.authAliPay(mActivity.get(), new HZWzLogin.OnBindAliPayListener() {
                                            @Override
                                            public void onAliPayAuthFail(String message) {
                                                ToastUtils.toast(message);
                                            }

                                            @Override
                                            public void onAliPayAuthCancel() {
                                                ToastUtils.toast("授权取消");
                                            }

                                            @Override
                                            public void onBindAliPaySuccess() {
                                                // Refreshes and dispatches the stored user info so
                                                // other listeners see the new binding. The callback
                                                // fires at once and does not wait for this refresh.
                                                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                                                if (callback != null) {
                                                    callback.authSuccess();
                                                    dismiss();
                                                }
                                            }

                                            @Override
                                            public void onBindAliPayFail(String message) {
                                                ToastUtils.toast(message);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onDispatchFailed(String message) {
                                    ToastUtils.toast(message);
                                }
                            });
                        }

                        // Visitor login does nothing, so the dialog stays open with nothing shown.
                        @Override
                        public void onVisitor() {
                        }

                        @Override
                        public void onFail(String message) {
                            ToastUtils.toast(message);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.toast("登录取消");
                        }
                    });
                } else {
                    // An existing login goes straight to authorization without reading the current
                    // binding status first.
                    HZWzLogin.authAliPay(mActivity.get(), new HZWzLogin.OnBindAliPayListener() {
                        @Override
                        public void onAliPayAuthFail(String message) {
                            ToastUtils.toast(message);
                        }

                        @Override
                        public void onAliPayAuthCancel() {
                            ToastUtils.toast("授权取消");
                        }

                        @Override
                        public void onBindAliPaySuccess() {
                            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                            if (callback != null) {
                                callback.authSuccess();
                                dismiss();
                            }
                        }

                        @Override
                        public void onBindAliPayFail(String message) {
                            ToastUtils.toast(message);
                        }
                    });
                }
            }
        });

        // Cancel always dismisses, even when the callback is null, unlike the success paths.
        tvCancel.setOnClickListener(view -> {
            if (callback != null) {
                callback.cancel();
            }
            dismiss();
        });
    }

    /**
     * These three overrides switch on options provided by AdDialog; their effect is defined there.
     */
    @Override
    protected boolean hasInterval() {
        return true;
    }

    @Override
    protected boolean bannerEnable() {
        return true;
    }

    @Override
    protected boolean closeEnable() {
        return true;
    }

    /**
     * authSuccess fires after a successful bind or when a binding already exists. cancel fires
     * only from the cancel button.
     */
    public interface AuthCallback {
        void authSuccess();

        void cancel();
    }

}
