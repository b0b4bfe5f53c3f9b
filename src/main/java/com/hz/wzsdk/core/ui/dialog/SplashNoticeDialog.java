/*
 * Builds a notice card from a UserNoticeBean and adds the title, picture and text only when each
 * is non-empty. Every tap goes to mListener, which is read when the tap happens. None of the
 * handlers dismisses the dialog, and back and outside taps are blocked, so only the listener can
 * close it.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.dialog.UserNoticeBean;

/**
 * Notice shown at start: its title, picture and text. A tap on the picture, "don't remind me" and
 * "close" go to the click listener, which closes the dialog; back and outside taps do not.
 */
public class SplashNoticeDialog extends BaseDialog {

    private DialogClickListener mListener;

    public SplashNoticeDialog(Activity activity, final UserNoticeBean bean) {
        super(activity, 0);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        if (!TextUtils.isEmpty(bean.getTitle())) {
            DialogViews.text(card, bean.getTitle(), 18, DialogViews.TEXT, true);
        }
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            ImageView ivPic = new ImageView(activity);
            // With a wrap-content height, adjustViewBounds lets the picture keep its aspect ratio
            // across the full card width.
            ivPic.setAdjustViewBounds(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            lp.topMargin = DialogViews.dp(activity, 10);
            card.addView(ivPic, lp);
            // Loading is handed to GlideUtils with the URL, the view and 8 dp converted to pixels.
            GlideUtils.with(activity, bean.getImgUrl(), ivPic, DialogViews.dp(activity, 8));
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The bean given to the constructor is passed back unchanged.
                        mListener.onClickPic(bean);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(bean.getContent())) {
            // The gravity is reset to start, because DialogViews.text centres its text by default.
            DialogViews.text(card, bean.getContent(), 14, DialogViews.TEXT, false).setGravity(Gravity.START);
        }
        DialogViews.button(card, "关闭", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickClose();
                }
            }
        });
        // Without a listener neither button does anything, and the user cannot close the dialog.
        DialogViews.button(card, "不再提醒", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickNotNotice();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    public void setClickListener(DialogClickListener listener) {
        mListener = listener;
    }

    public interface DialogClickListener {
        void onClickNotNotice();

        void onClickClose();

        void onClickPic(UserNoticeBean userNotice);
    }
}
