/*
 * Stage-passed notice with two buttons. Each dismisses and then calls the listener: onContinueCut
 * for the ok button, onDismiss for the cancel button. setCancelable(false) keeps the back key from
 * closing it without a listener call.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

import com.hz.lib.xutil.resources.ResUtils;
import com.hzappwz.wzsdkzip.R;

/**
 * Shows the gold of a passed stage; "continue" goes on to the next stage, closing only closes.
 */
public class PassBarrierNoticeDialog extends TipsDialog {

    private final onDialogCancelListener mListener;

    public PassBarrierNoticeDialog(Activity activity, int reward, onDialogCancelListener listener) {
        super(activity);
        mListener = listener;
        setCancelable(false);
        setTexts("闯关成功", ResUtils.getString(R.string.hzwz_text_get) + reward + ResUtils.getString(R.string.hzwz_text_gold), "关闭", "继续闯关");
    }

    @Override
    protected void onOk() {
        dismiss();
        // The listener is called with no null check, so the constructor needs a non-null one.
        mListener.onContinueCut();
    }

    @Override
    protected void onCancelClick() {
        dismiss();
        mListener.onDismiss();
    }

    public interface onDialogCancelListener {
        void onDismiss();

        void onContinueCut();
    }
}
