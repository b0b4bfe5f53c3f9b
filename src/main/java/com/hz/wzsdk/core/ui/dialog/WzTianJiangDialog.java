/*
 * Builds the red-packet card in code: an icon, a heading, a hint and two buttons. Each button
 * first dismisses the dialog and then reports to the listener, if one is set.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hzappwz.wzsdkzip.R;

/**
 * The red packet that fell from the sky: "open" closes the dialog and tells the listener to play
 * the video that opens it; "close" closes it with onCloseClick.
 */
public class WzTianJiangDialog extends BaseDialog {

    public WzTianJiangDialog(Activity activity, final OnCountDownListener listener) {
        super(activity, 0);
        // Back key and outside touch are off, so the listener hears every close as either an open
        // or a close.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        ImageView ivRed = new ImageView(activity);
        ivRed.setImageResource(R.drawable.ic_red_pocket);
        int size = DialogViews.dp(activity, 72);
        // The icon is a fixed square added as the card's first child, above the texts.
        card.addView(ivRed, new LinearLayout.LayoutParams(size, size));
        DialogViews.text(card, "天降红包", 18, DialogViews.TEXT, true);
        DialogViews.text(card, "观看一个视频即可拆开红包", 14, DialogViews.TEXT, false);
        DialogViews.button(card, "开", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onOpenClick();
                }
            }
        });
        DialogViews.button(card, "关闭", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    /**
     * Only the two button clicks reach this listener; nothing in the dialog counts down.
     */
    public interface OnCountDownListener {
        void onOpenClick();

        void onCloseClick();
    }
}
