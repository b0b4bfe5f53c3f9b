/*
 * Binds jackpot tasks into rows with a title, a +N gold reward, and a status button whose text
 * follows the task status.
 */
package com.hz.wzsdk.ui.ui.adapter.million;

import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.entity.million.MillionTaskBean;
import com.hzappwz.wzsdkzip.R;

/**
 * The jackpot tasks: title, gold reward and the receive button of the task's status.
 */
public class MillionTaskAdapter extends RVAdapter<MillionTaskBean.TaskBean> {

    public MillionTaskAdapter() {
        super(R.layout.hzwz_item_million_task);
    }

    @Override
    protected void convert(ViewHolder holder, MillionTaskBean.TaskBean item, int position) {
        ((TextView) holder.getView(R.id.hzwz_tv_million_task_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.hzwz_tv_million_task_reward)).setText("+" + item.getReward() + "金币");
        TextView receive = holder.getView(R.id.tv_million_task_item_status_receive);
        // Status 2 reads done and 1 reads receive. Any other value, including 0 or an unknown one,
        // reads not finished.
        if (item.getStatus() == 2) {
            receive.setText("已完成");
        } else if (item.getStatus() == 1) {
            receive.setText("去领取");
        } else {
            receive.setText("未完成");
        }
    }
}
