/*
 * Shows an error text above one red action button whose taps go to a callback set later.
 * showProgress swaps the button for a grey progress line that a Runnable animates by reposting
 * itself on that TextView every 500 ms. cancelTimer, which dismiss also runs, stops that Runnable
 * and brings the button back.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Error notice with one action button (for example "refresh"). While the action runs,
 * {@link #showProgress(String)} replaces the button by a progress text with moving dots, until
 * {@link #cancelTimer()} or dismiss.
 */
public class ErrorTipsDialog extends BaseDialog {

    private final TextView mTvContent;
    private final TextView mTvBtn;
    private final TextView mTvProgress;
    private Runnable mDots;
    private ErrorTipsCallback mCallback;

    public ErrorTipsDialog(Activity activity) {
        super(activity, 0);
        // Only outside taps are blocked; the back key can still close the dialog.
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        mTvContent = DialogViews.text(card, "", 15, DialogViews.TEXT, false);
        mTvProgress = DialogViews.text(card, "", 14, DialogViews.GRAY, false);
        mTvProgress.setVisibility(View.GONE);
        mTvBtn = DialogViews.button(card, "", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.clickBtn();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    public void setDialogText(String content, String btnText) {
        mTvContent.setText(content);
        mTvBtn.setText(btnText);
    }

    public void setErrorTipsCallback(ErrorTipsCallback callback) {
        mCallback = callback;
    }

    /**
     * Hides the button and shows the text followed by one to three moving dots.
     */
    public void showProgress(final String text) {
        // Stops any earlier animation first, so two Runnables never repost at once and make the
        // dots change twice as fast.
        cancelTimer();
        mTvBtn.setVisibility(View.GONE);
        mTvProgress.setVisibility(View.VISIBLE);
        mTvProgress.setText(text);
        mDots = new Runnable() {
            private int mCount;

            @Override
            public void run() {
                // The count picks 1, 2, 3 and then 1 dot again: counts 0, 1, 2, 3 give ".", "..",
                // "...", ".". The first dot shows 500 ms after the call; until then only the plain
                // text is shown.
                mTvProgress.setText(text + "...".substring(0, mCount++ % 3 + 1));
                mTvProgress.postDelayed(this, 500);
            }
        };
        mTvProgress.postDelayed(mDots, 500);
    }

    public void cancelTimer() {
        // Removing by the same Runnable reference is what ends the loop, since run posts itself
        // again each time.
        mTvProgress.removeCallbacks(mDots);
        mTvProgress.setVisibility(View.GONE);
        mTvBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        cancelTimer();
        super.dismiss();
    }

    public interface ErrorTipsCallback {
        void clickBtn();
    }
}
