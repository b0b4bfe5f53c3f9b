package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hzappwz.wzsdkzip.R;

/**
 * Short reward notice: the gold coin or red-packet icon of the currency and the reward text; it
 * closes itself two seconds after it is shown.
 */
public class ExcitationRewardDialog extends BaseDialog {

    private static final long SHOW_MILLIS = 2000;

    private final ImageView mIvIcon;
    private final TextView mTvReward;
    /**
     * Bound to the main looper, so the delayed dismiss always runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ExcitationRewardDialog(Activity activity) {
        super(activity, 0);
        LinearLayout card = DialogViews.card(activity);
        mIvIcon = new ImageView(activity);
        int size = DialogViews.dp(activity, 60);
        card.addView(mIvIcon, new LinearLayout.LayoutParams(size, size));
        DialogViews.text(card, "恭喜获得", 16, DialogViews.TEXT, true);
        mTvReward = DialogViews.text(card, "", 20, DialogViews.RED, true);
        DialogViews.setContent(this, card);
    }

    /**
     * @param currencyType 2 for cash (red packet), otherwise gold
     * @param showText     the reward as shown, for example "+100金币"
     */
    public void setData(int currencyType, String showText) {
        // Only 2 selects the red packet; any other value, unknown ones included, shows gold.
        mIvIcon.setImageResource(currencyType == 2 ? R.drawable.ic_window_red : R.drawable.ic_notice_dialog_gold);
        mTvReward.setText(showText);
    }

    @Override
    public void show() {
        super.show();
        // Drops an earlier auto-close, so a repeated show gets the full two seconds instead of
        // closing early.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may already have closed it; dismiss only while it is still shown.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, SHOW_MILLIS);
    }
}
