/*
 * Builds a red-packet card from a NewRedPopupBean: an icon, a heading, the amount in red and two
 * buttons. Every event reads mCallback at the moment it happens, so a callback set through the
 * setter before show also receives onShow. The claim button leaves closing to the callback, while
 * the close button and the back key both lead to onDismiss.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.entity.novice.NewRedPopupBean;
import com.hzappwz.wzsdkzip.R;

/**
 * New-user red packet with its amount; "claim" is handed to the callback's onClick, "close" just
 * closes. The callback also hears when the dialog shows and closes.
 */
public class NewRedDialog extends BaseDialog {

    private OnNewRedDialogCallback mCallback;

    public NewRedDialog(Activity activity, NewRedPopupBean bean) {
        super(activity, 0);
        // Outside taps are ignored, but the back key still closes the dialog and triggers
        // onDismiss.
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        ImageView ivRed = new ImageView(activity);
        ivRed.setImageResource(R.drawable.ic_red_pocket);
        int size = DialogViews.dp(activity, 72);
        card.addView(ivRed, new LinearLayout.LayoutParams(size, size));
        DialogViews.text(card, "新人专享红包", 18, DialogViews.TEXT, true);
        // The amount is joined with "元", so an amount of 5 reads "5元".
        DialogViews.text(card, bean.getAmount() + "元", 26, DialogViews.RED, true);
        DialogViews.button(card, "立即领取", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The dialog stays open here; the callback decides whether and when to dismiss
                    // it.
                    mCallback.onClick();
                }
            }
        });
        DialogViews.button(card, "关闭", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mCallback != null) {
                    mCallback.onShow();
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mCallback != null) {
                    mCallback.onDismiss();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    /**
     * Can be called at any time; null silences all three events.
     */
    public void setOnNewRedDialogCallback(OnNewRedDialogCallback callback) {
        mCallback = callback;
    }

    public interface OnNewRedDialogCallback {
        void onShow();

        void onDismiss();

        void onClick();
    }
}
