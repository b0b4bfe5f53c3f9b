/*
 * Offers a retry after a reward video whose reward needed an ad click. "Watch again" dismisses the
 * dialog, plays the reward video at ContentConfig's video_pop_reward location through AdMutex, and
 * tracks in isClicked whether that ad was clicked. "Give up" dismisses the dialog and closes at
 * once. The callback hears onDismiss whenever the dialog goes, which on "watch again" comes before
 * the video. It hears onClose once the flow ends: when the video fails to load or show, when the
 * video closes, or on "give up".
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdMutex;

/**
 * Second chance after a reward video that needed a click on the ad and got none: "watch again"
 * plays another reward video, and a click on that ad earns the reward (onReward) when it closes;
 * "give up" ends without it. Either way onClose follows when it is over.
 */
public class ClickVideoTipsDialog extends BaseDialog {

    /**
     * Set by the retry video's click event and read when that video closes; it is reset at each
     * "watch again", so it reflects only the current video.
     */
    private boolean isClicked;

    public ClickVideoTipsDialog(final Activity activity, final OnClickVideoTipDialogCallback callback) {
        super(activity, 0);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        DialogViews.text(card, "未能领取奖励", 18, DialogViews.TEXT, true);
        DialogViews.text(card, "本次视频需要点击广告才能领取奖励，再看一次并点击广告即可领取", 14, DialogViews.TEXT, false);
        DialogViews.button(card, "再看一次", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first hides the dialog before the video starts, and already fires
                // onDismiss through the listener set below.
                dismiss();
                isClicked = false;
                AdMutex.getInstance(true).showRewardVideo(activity,
                        ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_pop_reward(), new OnHZRewardVideoListener() {
                            @Override
                            public void onRewardVideoLoaded() {
                            }

                            // A video that cannot load or show ends the flow without a reward.
                            @Override
                            public void onRewardVideoLoadFailed(HZAdError error) {
                                close(callback);
                            }

                            @Override
                            public void onRewardVideoShown(HZAdInfo info) {
                            }

                            @Override
                            public void onRewardVideoShowFailed(HZAdError error) {
                                close(callback);
                            }

                            @Override
                            public void onRewardVideoPlayComplete() {
                            }

                            @Override
                            public void onRewardVideoPlayError() {
                            }

                            @Override
                            public void onRewardVideoClicked() {
                                isClicked = true;
                            }

                            // The ad SDK's own reward event is ignored; the reward here depends
                            // only on the click.
                            @Override
                            public void onReward() {
                            }

                            @Override
                            public void onRewardVideoClosed() {
                                // Example: a click during the video and then closing it gives
                                // onReward followed by onClose, while closing without a click
                                // gives onClose alone.
                                if (isClicked && callback != null) {
                                    callback.onReward();
                                }
                                close(callback);
                            }
                        });
            }
        });
        DialogViews.button(card, "放弃奖励", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                close(callback);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    /**
     * Null-safe helper used by all four ends of the flow.
     */
    private static void close(OnClickVideoTipDialogCallback callback) {
        if (callback != null) {
            callback.onClose();
        }
    }

    public interface OnClickVideoTipDialogCallback {
        void onReward();

        void onClose();

        void onDismiss();
    }
}
