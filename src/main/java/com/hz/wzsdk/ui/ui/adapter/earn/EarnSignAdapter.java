package com.hz.wzsdk.ui.ui.adapter.earn;

import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hzappwz.wzsdkzip.R;

/**
 * The row of sign-in reward pockets centred on today (the third item). Today's pocket reports the
 * tip of today's sign-in status to the listener, and is handed over to swing while the reward
 * waits to be received.
 */
public class EarnSignAdapter extends RVAdapter<SignListBean.SignReward> {

    /**
     * The third item is today's. The row needs at least three items for the listener to hear
     * anything.
     */
    private static final int TODAY_POSITION = 2;

    /**
     * This stays 0 until it is set, which gives an empty tip.
     */
    private int mTodaySignStatus;
    private OnBtnStatusListener mOnBtnStatusListener;

    public EarnSignAdapter() {
        super(R.layout.hzwz_item_earn_sign);
    }

    /**
     * Today's sign-in status: 1 tasks to do, 2 reward waiting, 3 received.
     */
    public void setTodaySignStatus(int todaySignStatus) {
        mTodaySignStatus = todaySignStatus;
        // Rebinds every row so that today's pocket reports the new status.
        notifyDataSetChanged();
    }

    public void setOnBtnStatusListener(OnBtnStatusListener listener) {
        // There is no rebind here, so a listener set after binding hears nothing until the next
        // bind.
        mOnBtnStatusListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, SignListBean.SignReward item, int position) {
        View pocket = holder.getView(R.id.hzwz_rl_sign_pocket);
        // With no background on the item, the pocket keeps the one it already has.
        if (item.getBackground() != null) {
            pocket.setBackground(item.getBackground());
        }
        ((TextView) holder.getView(R.id.hzwz_tv_sign_amount)).setText(item.isQm() ? "" : item.getShowRewardAmount() + ResUtils.getString(R.string.hzwz_text_yuan));
        ((TextView) holder.getView(R.id.hzwz_tv_sign_date)).setText(item.getDateText());
        // This runs on every bind of today's row, so the listener can hear the same tip many
        // times, for example after each notify or scroll back.
        if (position == TODAY_POSITION && mOnBtnStatusListener != null) {
            mOnBtnStatusListener.onPopText(getPopText());
            if (mTodaySignStatus == 2) {
                mOnBtnStatusListener.onPocketSwingAnim(pocket);
            }
        }
    }

    private String getPopText() {
        switch (mTodaySignStatus) {
            case 1:
                return "完成任务即可领取";
            case 2:
                return "点击领取奖励";
            case 3:
                return "今日已领取";
            default:
                // Any other status, including the unset 0, gives an empty tip.
                return "";
        }
    }

    /**
     * Today's pocket: the tip to show above it (empty for none) and its view to swing.
     */
    public interface OnBtnStatusListener {
        void onPopText(String text);

        void onPocketSwingAnim(View view);
    }
}
