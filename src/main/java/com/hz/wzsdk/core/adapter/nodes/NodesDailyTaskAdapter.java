package com.hz.wzsdk.core.adapter.nodes;

import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.core.utils.CountdownUtils;
import com.hzappwz.wzsdkzip.R;

/**
 * Rows of the daily task list: icon, title, description, progress and the operate button, whose
 * text follows the task status (1 to do, 2 reward waiting, 3 done). A task cooling down shows its
 * count-down of the task type on the button.
 */
public class NodesDailyTaskAdapter extends RVAdapter<DailyOrAchieveBean> {

    /**
     * Handed to CountdownUtils together with each task key to find that task's count-down.
     */
    private final String mTaskType;

    public NodesDailyTaskAdapter(String taskType) {
        super(R.layout.hzwz_item_nodes_daily_task);
        mTaskType = taskType;
    }

    @Override
    protected void convert(ViewHolder holder, DailyOrAchieveBean item, int position) {
        GlideUtils.with(mContext, item.getIconUrl(), (ImageView) holder.getView(R.id.hzwz_nodes_iv_task_icon), 0);
        ((TextView) holder.getView(R.id.hzwz_nodes_tv_task_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.hzwz_nodes_tv_task_desc)).setText(item.getDesc());
        ((TextView) holder.getView(R.id.hzwz_nodes_tv_task_progress)).setText(item.getFinishNumNew() + "/" + item.getTotalNumNew());
        TextView operate = holder.getView(R.id.tv_operate);
        switch (item.getStatus()) {
            case 2:
                operate.setText("领取");
                break;
            case 3:
                operate.setText("已完成");
                break;
            // Status 1, and any value other than 2 or 3, lands here. Only these tasks get a
            // count-down, keyed by task key and task type.
            default:
                operate.setText("去完成");
                CountdownUtils.get().setTextTimer(operate, item.getTaskKey(), mTaskType);
                break;
        }
    }
}
