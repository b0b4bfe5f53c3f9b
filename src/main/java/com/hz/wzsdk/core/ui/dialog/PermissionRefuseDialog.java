package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Shown after a permission was refused: explains why it is needed and offers to open the
 * permission settings ({@link OnPermissionRefuseDialogCallback#onConfer()}) or to go on without it
 * ({@link OnPermissionRefuseDialogCallback#onIgnore()}). The caller dismisses the dialog.
 */
public class PermissionRefuseDialog extends BaseDialog {

    public PermissionRefuseDialog(Activity activity, OnPermissionRefuseDialogCallback callback) {
        // The general notice, used when the caller names no specific permission.
        this(activity, "应用缺少必要的权限，将无法正常使用。请前往设置开启所需权限。", callback);
    }

    /**
     * @param permissions the text telling which permission is missing and what it is for
     */
    public PermissionRefuseDialog(Activity activity, String permissions, final OnPermissionRefuseDialogCallback callback) {
        super(activity, 0);
        // Not closable by back or outside taps. With a null callback, the buttons do nothing and
        // only a dismiss from code closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        DialogViews.text(card, "权限提示", 18, DialogViews.TEXT, true);
        DialogViews.text(card, permissions, 14, DialogViews.TEXT, false);
        DialogViews.button(card, "去设置", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfer();
                }
            }
        });
        DialogViews.button(card, "暂不开启", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onIgnore();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    public interface OnPermissionRefuseDialogCallback {
        void onIgnore();

        void onConfer();
    }
}
