package com.hz.wzsdk.core.ui.dialog.bonus;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.ui.dialog.DialogViews;

/**
 * Reward dialog of a bonus scene: the scene's heading, the title, the reward and its description,
 * a claim button and a close text. The button carries the reward's condition type as its tag (1
 * claim directly, 2 watch a video, 3 share); its click and the close click go to the listeners
 * set by the caller. A button without a claim condition also closes the dialog.
 */
public class BonusBaseDialog extends BaseDialog {

    private final TextView mTvTitle;
    private final TextView mTvReward;
    private final TextView mTvDesc;
    private final TextView mTvBtn;
    private final TextView mTvClose;
    private View.OnClickListener mClickListener;
    private View.OnClickListener mCloseListener;

    protected BonusBaseDialog(Activity activity, BonusStyle style) {
        super(activity, 0);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        DialogViews.text(card, style.title, 14, DialogViews.GRAY, false);
        mTvTitle = DialogViews.text(card, "", 18, DialogViews.TEXT, true);
        mTvReward = DialogViews.text(card, "", 26, DialogViews.RED, true);
        mTvDesc = DialogViews.text(card, "", 14, DialogViews.TEXT, false);
        mTvBtn = DialogViews.button(card, "", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first and can read the tag. For types 1 to 3 the
                // dialog stays open afterwards, so closing it after the claim is that listener's
                // job.
                if (mClickListener != null) {
                    mClickListener.onClick(v);
                }
                // A missing or non-Integer tag counts as 0, which means no claim condition. For
                // example, if setData was never called, the tag is null, the type is 0, and the
                // click dismisses the dialog.
                int type = v.getTag() instanceof Integer ? (Integer) v.getTag() : 0;
                if (type < 1 || type > 3) {
                    dismiss();
                }
            }
        });
        mTvClose = DialogViews.text(card, "关闭", 14, DialogViews.GRAY, false);
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A close listener replaces the default dismiss, so it has to close the dialog
                // itself.
                if (mCloseListener != null) {
                    mCloseListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    /**
     * @param preCondType how the reward is claimed: 1 directly, 2 by a video, 3 by a share, other
     *                    values when there is nothing to claim
     * @param showClose   whether the close text is shown
     */
    public void setData(String title, String reward, String desc, int preCondType, boolean showClose) {
        mTvTitle.setText(title);
        mTvReward.setText(reward);
        mTvDesc.setText(desc);
        // The button's click reads this tag back to decide whether the click also closes the
        // dialog.
        mTvBtn.setTag(preCondType);
        mTvBtn.setText(preCondType == 1 ? "立即领取" : preCondType == 2 ? "看视频领取" : preCondType == 3 ? "分享领取" : "确定");
        mTvClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
    }

    /**
     * This changes only the label. The tag, and with it whether a click closes the dialog, stays
     * as setData left it.
     */
    public void setBtnText(String text) {
        mTvBtn.setText(text);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        mCloseListener = listener;
    }

    /**
     * The bonus scenes, each with its style index and heading.
     */
    public enum BonusStyle {
        CURRENT(1, "任务奖励"),
        PASS(2, "恭喜过关"),
        COMFORT(3, "开心百宝箱"),
        SURPRISED(4, "惊喜百宝箱"),
        TIMER(5, "定时奖励");

        private final int index;
        private final String title;

        BonusStyle(int index, String title) {
            this.index = index;
            this.title = title;
        }

        /**
         * This returns the style's own index, not the ordinal. For example, COMFORT gives 3
         * although its ordinal is 2.
         */
        public int indexOf() {
            return index;
        }
    }
}
