/*
 * Builds either the withdrawal prompt or the one-more-video reward prompt in code, chosen by type,
 * and routes both buttons to the caller's listener after dismissing the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;

/**
 * Daily withdrawal of the short-video page. Type 1 offers the withdrawal once the day's videos are
 * watched; type 0 offers the reward of the bean for one more video. The main button closes the
 * dialog with onDialogSubmit, "give up" closes it with onDialogDismiss.
 */
public class WzEveryWithDrawalDialog extends BaseDialog {

    public WzEveryWithDrawalDialog(Activity activity, int type, BonusInfoBean bean, final onDialogDismissListener listener) {
        super(activity, 0);
        // With the back key and outside touch off, the dialog closes only through its two buttons,
        // and each one reports to the listener when one is given.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        String submit;
        // Any type other than 1, not only 0, takes the reward branch below.
        if (type == 1) {
            DialogViews.text(card, "每日提现", 18, DialogViews.TEXT, true);
            DialogViews.text(card, "今日观看任务已完成，可以立即提现啦！", 14, DialogViews.TEXT, false);
            submit = "立即提现";
        } else {
            DialogViews.text(card, "恭喜获得", 18, DialogViews.TEXT, true);
            // With a null bean the reward line is left out and the rest of the card still shows; a
            // currency type other than 2 shows gold.
            if (bean != null) {
                DialogViews.text(card, bean.getCurrencyType() == 2 ? bean.getShowRewardAmount() + "元"
                        : bean.getShowRewardGold() + "金币", 24, DialogViews.RED, true);
            }
            DialogViews.text(card, "观看一个视频即可领取", 14, DialogViews.TEXT, false);
            submit = "看视频领取";
        }
        DialogViews.button(card, submit, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a callback that opens a
                // video or another dialog does so with this one already closed.
                dismiss();
                if (listener != null) {
                    listener.onDialogSubmit();
                }
            }
        });
        DialogViews.button(card, "放弃", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDialogDismiss();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    public interface onDialogDismissListener {
        void onDialogSubmit();

        void onDialogDismiss();
    }
}
