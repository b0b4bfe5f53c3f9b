/*
 * Builds a one-button notice card in code; tapping the button only dismisses the dialog and
 * reports nothing to any caller.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Tells the user that today's video tasks have reached their limit.
 */
public class WatchVideoMaxNumDialog extends BaseDialog {

    public WatchVideoMaxNumDialog(Activity activity) {
        super(activity, 0);
        LinearLayout card = DialogViews.card(activity);
        DialogViews.text(card, "温馨提示", 18, DialogViews.TEXT, true);
        DialogViews.text(card, "今日观看视频次数已达上限，明天再来吧~", 14, DialogViews.TEXT, false);
        DialogViews.button(card, "我知道了", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener is called here, so a caller learns of the close only through the
                // dialog's own dismiss callback.
                dismiss();
            }
        });
        DialogViews.setContent(this, card);
    }
}
