package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

import com.hz.lib.xutil.resources.ResUtils;
import com.hzappwz.wzsdkzip.R;

/**
 * Shows a jackpot reward (a task reward or a share of the pot); the listener hears the dialog
 * close.
 */
public class MillionNoticeDialog extends TipsDialog {

    public MillionNoticeDialog(Activity activity, String type, int number, onDialogCancelListener listener) {
        super(activity);
        setTexts(ResUtils.getString(R.string.hzwz_text_gongxi) + "获得" + type, "+" + number + ResUtils.getString(R.string.hzwz_text_gold), null, "开心收下");
        // The listener must not be null and hears every close. For example, number 100 shows
        // "+100" followed by the gold word.
        setOnDismissListener(dialog -> listener.onDismiss());
    }

    public interface onDialogCancelListener {
        void onDismiss();
    }
}
