package com.hz.wzsdk.core.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Loading dialog shown while an ad is fetched: a bar that creeps up to 90 % on its own and is
 * filled by {@link #setProgress(int)} once the ad shows, and then goes. It cannot be cancelled by
 * the user.
 */
public class AdLoadingDialog extends BaseDialog {

    private final ProgressBar mProgressBar;
    private final TextView mTvProgress;
    /**
     * Example: over 6000 ms the bar climbs from 0 to 90, about 67 ms per percent. It then holds at
     * 90 until setProgress.
     */
    private final ValueAnimator mAnimator = ValueAnimator.ofInt(0, 90);

    /**
     * @param type 1 for a video ad, 2 for a voice red-packet ad
     */
    public AdLoadingDialog(Activity activity, int type) {
        super(activity, 0);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        DialogViews.text(card, type == 2 ? "语音红包加载中" : "视频加载中", 16, DialogViews.TEXT, true);
        mProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = DialogViews.dp(activity, 14);
        card.addView(mProgressBar, lp);
        mTvProgress = DialogViews.text(card, "0%", 13, DialogViews.GRAY, false);
        DialogViews.setContent(this, card);

        mAnimator.setDuration(6000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showProgress((Integer) animation.getAnimatedValue());
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The animation is started after super.show, and each show restarts it from 0.
        mAnimator.start();
    }

    /**
     * Sets the bar to the percentage; it no longer moves on its own afterwards. At 100 the
     * dialog goes.
     */
    public void setProgress(int progress) {
        // The animation is cancelled first so that its next frame does not overwrite the value set
        // here.
        mAnimator.cancel();
        showProgress(progress);
        // Values above 100 also dismiss. The bar stops at its max of 100, while the text shows the
        // number as given.
        if (progress >= 100) {
            dismiss();
        }
    }

    private void showProgress(int progress) {
        mProgressBar.setProgress(progress);
        mTvProgress.setText(progress + "%");
    }

    @Override
    public void dismiss() {
        mAnimator.cancel();
        super.dismiss();
    }
}
