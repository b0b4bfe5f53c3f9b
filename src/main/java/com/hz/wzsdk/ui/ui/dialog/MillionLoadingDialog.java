package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Announces the opening of the jackpot round and closes itself after a moment (or on the button);
 * the listener hears it close.
 */
public class MillionLoadingDialog extends TipsDialog {

    private static final long SHOW_TIME = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public MillionLoadingDialog(Activity activity, OnDialogDissionListener listener) {
        super(activity);
        setTexts("百万奖池", "奖池即将开启，准备瓜分…", null, "开始瓜分");
        setCancelable(false);
        // The listener must not be null. It hears every close, including the automatic one.
        setOnDismissListener(dialog -> listener.onDission());
    }

    @Override
    public void show() {
        super.show();
        // Closes itself SHOW_TIME (3000 ms) after showing.
        mHandler.postDelayed(this::dismiss, SHOW_TIME);
    }

    @Override
    public void dismiss() {
        // Clears the pending automatic close, so an early close by the button leaves no timer
        // behind.
        mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    public interface OnDialogDissionListener {
        void onDission();
    }
}
