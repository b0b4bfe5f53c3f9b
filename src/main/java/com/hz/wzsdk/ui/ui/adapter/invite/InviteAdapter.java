/*
 * Lists the invite reward tiers, one row per task: the reward amount, formatted by
 * AccountInfoUtils.floatToString with a yuan suffix, and the task name.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hzappwz.wzsdkzip.R;

/**
 * The invite rewards: the cash of each and what earns it.
 */
public class InviteAdapter extends RVAdapter<InviteConfigBean.TaskBean> {

    public InviteAdapter() {
        super(R.layout.hzwz_item_invite);
    }

    /**
     * Binds only text, so this adapter does no image loading or per-row click wiring.
     */
    @Override
    protected void convert(ViewHolder holder, InviteConfigBean.TaskBean item, int position) {
        ((TextView) holder.getView(R.id.hzwz_tv_invite_reward)).setText(AccountInfoUtils.floatToString(item.getRewardAmount()) + "元");
        ((TextView) holder.getView(R.id.hzwz_tv_invite_task)).setText(item.getTaskName());
    }
}
