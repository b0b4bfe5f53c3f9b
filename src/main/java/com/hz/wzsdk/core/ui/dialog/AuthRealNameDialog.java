/*
 * Collects a name and an id card number in a card built through DialogViews, and hands both,
 * trimmed, to DataApi's certification call. The dialog closes itself only on a certification
 * success or through the close button. The optional callback hears onSuccess after the dialog is
 * dismissed, onFail with the server's message (which may be empty), and onClose.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.api.DataApi;

/**
 * Real-name authentication: the user enters name and id card number, which are sent to the server
 * for certification. Success closes the dialog; a failure is shown and reported, the dialog stays
 * for another try; "close" ends it without certification.
 */
public class AuthRealNameDialog extends BaseDialog {

    private final EditText mEtName;
    private final EditText mEtIdCard;

    public AuthRealNameDialog(Activity activity, final OnAuthRealNameDialogCallback callback) {
        super(activity, 0);
        // The back key and outside touches do not close it, so the user can leave only through the
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        DialogViews.text(card, "实名认证", 18, DialogViews.TEXT, true);
        DialogViews.text(card, "根据国家相关规定，请完成实名认证", 13, DialogViews.GRAY, false);
        mEtName = input(card, "请输入真实姓名");
        mEtIdCard = input(card, "请输入身份证号码");
        DialogViews.button(card, "提交认证", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEtName.getText().toString().trim();
                String idCard = mEtIdCard.getText().toString().trim();
                // Both fields are checked after trimming, so input of spaces only counts as empty
                // and no request is sent.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                    ToastUtils.toast("请填写姓名和身份证号码");
                    return;
                }
                // The submit button stays disabled while the request is out, so repeated taps
                // cannot start a second certification. Only a failure enables it again, since a
                // success closes the dialog.
                v.setEnabled(false);
                final View button = v;
                DataApi.getInstance().certification(idCard, name, new DataApi.RealNameAuthCallBack() {
                    @Override
                    public void onFail(String msg) {
                        button.setEnabled(true);
                        // An empty server message falls back to a generic toast, while the
                        // callback still gets the message as it came.
                        ToastUtils.toast(TextUtils.isEmpty(msg) ? "实名认证失败" : msg);
                        if (callback != null) {
                            callback.onFail(msg);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        dismiss();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }
        });
        DialogViews.button(card, "关闭", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    /**
     * Adds a single-line input with the hint under the card's earlier views, 10 dp below them.
     */
    private static EditText input(LinearLayout card, String hint) {
        EditText et = new EditText(card.getContext());
        et.setHint(hint);
        et.setSingleLine(true);
        et.setTextSize(15);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = DialogViews.dp(card.getContext(), 10);
        card.addView(et, lp);
        return et;
    }

    public interface OnAuthRealNameDialogCallback {
        void onClose();

        void onSuccess();

        void onFail(String msg);
    }
}
