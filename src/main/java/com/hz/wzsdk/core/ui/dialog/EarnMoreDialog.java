/*
 * Builds a list card from an EarnMoreBean: a title, then either a grey note or one red button per
 * function, then a grey close button. A function tap closes the dialog and then asks QuickManager
 * to open that item's function with its type, option and parameter. The optional callback hears
 * when the dialog shows and when it is dismissed.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.EarnMoreBean;

/**
 * "Earn more" list: one button per function of the bean; a tap closes the dialog and opens the
 * function through {@link QuickManager}.
 */
public class EarnMoreDialog extends BaseDialog {

    public EarnMoreDialog(final Activity activity, final EarnMoreBean bean, final OnEarmMoreDialogDialogCallback callback) {
        super(activity, 0);
        LinearLayout card = DialogViews.card(activity);
        DialogViews.text(card, "赚更多", 18, DialogViews.TEXT, true);
        // A null list and an empty one both lead to the grey note, so no function button is built.
        if (bean.getFuncList() == null || bean.getFuncList().isEmpty()) {
            DialogViews.text(card, "暂无更多赚钱任务", 14, DialogViews.GRAY, false);
        } else {
            // The loop variable is final and captured per pass, so each button opens its own
            // item's function.
            for (final EarnMoreBean.EarnMoreBeanItem item : bean.getFuncList()) {
                DialogViews.button(card, item.getTitle(), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        QuickManager.INSTANCE.start(activity, item.getFuncType(), item.getFuncOpt(), item.getFuncParam());
                    }
                });
            }
        }
        DialogViews.button(card, "关闭", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // A null callback is allowed; onShow gets the same bean that was given to the
                // constructor.
                if (callback != null) {
                    callback.onShow(bean);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    // Runs for every dismissal, whether from a function button, the close button
                    // or the back key.
                    callback.onDismiss();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    public interface OnEarmMoreDialogDialogCallback {
        void onShow(EarnMoreBean earnMoreBean);

        void onDismiss();

        void onFail(String msg);
    }
}
