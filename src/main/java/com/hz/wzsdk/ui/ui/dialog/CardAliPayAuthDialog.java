/*
 * Shows an amount and asks the user to authorize Alipay before going on, then reports the outcome
 * through a callback. Pressing OK first checks login. A logged-out user is sent through login, and
 * the account info is refreshed. If that info already shows Alipay bound, the dialog succeeds at
 * once; otherwise Alipay authorization starts. A logged-in user goes straight to authorization. A
 * successful bind refreshes account info and reports success. The close icon reports cancel and
 * closes the dialog.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hzappwz.wzsdkzip.R;

/**
 * <pre>
 *      desc   : 授权提示
 * </pre>
 */
public class CardAliPayAuthDialog extends AdDialog {

    /**
     * Amount shown in the dialog, formatted by AccountInfoUtils.floatToString when the views are
     * set up.
     */
    private float amount;
    private AuthCallback callback;
    private MultipleTextView tvAmount;
    private TextView tvOk;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_card_alipay_auth;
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
     * The callback is fixed at construction, unlike the setter-based dialogs. A null callback is
     * tolerated by every path that calls it.
     */
    public CardAliPayAuthDialog(Activity activity, float amount, AuthCallback callback) {
        super(activity);
        this.amount = amount;
        this.callback = callback;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    @Override
    protected boolean hasInterval() {
        return true;
    }

    @Override
    protected void initView() {
        tvOk = findViewById(R.id.tv_ok);
        tvAmount = findViewById(R.id.tv_amount);
        // The amount is written only once, when the view is created. Changing the field later does
        // not update the display.
        tvAmount.setContentText(AccountInfoUtils.floatToString(amount));
    }

    @Override
    protected void initListener() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped, so one press cannot start two login or
                // authorization flows.
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (!HZWzLogin.isLogin()) {
                    HZWzLogin.login(mActivity.get(), new HZWzLogin.OnUserLoginListener() {
                        @Override
                        public void onSuccess() {
                            // After login the account info is fetched again, because the Alipay
                            // bind state decides whether authorization is still needed.
                            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo(new MineInfoDispatcher.OnDispatchCallback() {
                                @Override
                                public void onDispatched(MineInfo mineInfo) {
                                    // A bind flag of 1 means Alipay is already linked, so the
                                    // dialog closes and reports success without asking the user
                                    // again.
                                    if (mineInfo.getAlipayBind() == 1) {
                                        dismiss();
                                        if (callback != null) {
                                            callback.authSuccess();
                                        }
                                    } else {
                                        HZWzLogin.authAliPay(mActivity.get(), new HZWzLogin.OnBindAliPayListener() {
                                            @Override
                                            public void onAliPayAuthCancel() {
                                                ToastUtils.toast("授权取消");
                                            }

                                            @Override
                                            public void onBindAliPaySuccess() {
                                                // 绑定成功，更新页面状态
                                                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                                                dismiss();
                                                if (callback != null) {
                                                    callback.authSuccess();
                                                }
                                            }

                                            @Override
                                            public void onAliPayAuthFail(String msg) {
                                                ToastUtils.toast(msg);
                                            }

                                            @Override
                                            public void onBindAliPayFail(String msg) {
                                                ToastUtils.toast(msg);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onDispatchFailed(String msg) {
                                    // A failed info refresh after login only shows the message.
                                    // The dialog stays open, so the user can press OK again.
                                    ToastUtils.toast(msg);
                                }
                            });
                        }

                        @Override

                        public void onVisitor() {

                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.toast(msg);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.toast("登录取消");
                        }
                    });
                    // The direct authorization below is skipped here because the login path starts
                    // it itself once login succeeds.
                    return;
                }
                // Reached only when the user is already logged in, so authorization starts at once
                // without re-reading the bind state.
                HZWzLogin.authAliPay(mActivity.get(), new HZWzLogin.OnBindAliPayListener() {
                    @Override
                    public void onAliPayAuthCancel() {
                        ToastUtils.toast("授权取消");
                    }

                    @Override
                    public void onBindAliPaySuccess() {
                        // 绑定成功，更新页面状态
                        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                        if (callback != null) {
                            callback.authSuccess();
                            dismiss();
                        }
                    }

                    @Override
                    public void onAliPayAuthFail(String msg) {
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onBindAliPayFail(String msg) {
                        ToastUtils.toast(msg);
                    }
                });
            }
        });
        // Closing through the icon reports cancel first and then dismisses, since the dialog
        // cannot be dismissed by back or outside taps.
        mIvClose.setOnClickListener(v ->{
            if (callback != null) {
                callback.cancel();
            }
            dismiss();
        });
    }

    /**
     * authSuccess fires once Alipay is bound, whether it was bound before or bound just now;
     * cancel fires only from the close icon.
     */
    public interface AuthCallback {
        void authSuccess();
        void cancel();
    }
}
