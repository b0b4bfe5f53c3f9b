package com.hz.wzsdk.ui.ui.adapter.passbarrier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.entity.passbarrier.PassBarrierPassTaskBean;
import com.hzappwz.wzsdkzip.R;

/**
 * The pass tasks: icon, title, description, progress and the button of the task's status
 * (1 start a pass, 2 receive the reward, 3 done). The buttons keep their label in their tag, so a
 * count-down on them can put it back.
 */
public class PassBarrierPassTaskAdapter extends RVAdapter<PassBarrierPassTaskBean.PassTaskBean> {

    public PassBarrierPassTaskAdapter() {
        super(R.layout.hzwz_item_pass_barrier_task);
    }

    @Override
    protected void convert(ViewHolder holder, PassBarrierPassTaskBean.PassTaskBean item, int position) {
        ((ImageView) holder.getView(R.id.hzwz_iv_pass_barrier_task_icon)).setImageResource(item.getTaskIcon());
        ((TextView) holder.getView(R.id.hzwz_tv_pass_barrier_task_title)).setText(item.getTaskTitle());
        ((TextView) holder.getView(R.id.hzwz_tv_pass_barrier_task_desc)).setText(item.getTaskDesc());
        ((TextView) holder.getView(R.id.hzwz_tv_pass_barrier_task_progress)).setText(item.getNowPro() + "/" + item.getMaxPro());
        TextView start = holder.getView(R.id.tv_pass_barrier_passtask_item_status1);
        TextView receive = holder.getView(R.id.tv_pass_barrier_passtask_item_status2);
        // The labels are put into the tags on every bind, so a recycled button always carries the
        // label a count-down puts back.
        start.setTag("点击过关");
        receive.setTag("领取奖励");
        // For status 1 to 3 exactly one of the three views shows. Any other status hides all
        // three.
        start.setVisibility(item.getTaskStatus() == 1 ? View.VISIBLE : View.GONE);
        receive.setVisibility(item.getTaskStatus() == 2 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.hzwz_tv_pass_barrier_task_status3).setVisibility(item.getTaskStatus() == 3 ? View.VISIBLE : View.GONE);
    }
}
