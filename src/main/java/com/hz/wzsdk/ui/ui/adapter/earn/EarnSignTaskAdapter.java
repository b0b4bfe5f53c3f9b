/*
 * Binds sign-in tasks into rows showing the icon, title, description and a finished/total progress
 * such as 2/5. The operate button reads done for status 2. For any other status it reads
 * go-complete and is registered with CountdownUtils under the task key and a task type.
 */
package com.hz.wzsdk.ui.ui.adapter.earn;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.utils.CountdownUtils;
import com.hzappwz.wzsdkzip.R;

/**
 * The sign-in tasks: icon, title, description, progress and the operate button. A video task
 * cooling down shows its count-down on the button.
 */
public class EarnSignTaskAdapter extends RVAdapter<SignListBean.SignCond> {

    public EarnSignTaskAdapter() {
        super(R.layout.hzwz_item_earn_sign_task);
    }

    @Override
    protected void convert(ViewHolder holder, SignListBean.SignCond item, int position) {
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) holder.getView(R.id.hzwz_iv_task_icon), 0, R.drawable.ic_default_icon_2);
        ((TextView) holder.getView(R.id.hzwz_tv_task_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.hzwz_tv_task_desc)).setText(item.getDesc());
        ((TextView) holder.getView(R.id.hzwz_tv_task_progress)).setText(item.getFinishNumNew() + "/" + item.getTotalNumNew());
        TextView operate = holder.getView(R.id.tv_operate);
        // Only status 2 counts as done. Every other value, including unknown ones, takes the
        // pending branch.
        if (item.getStatus() == 2) {
            operate.setText("已完成");
        } else {
            operate.setText("去完成");
            // TextUtils.equals accepts null, so a null funcOpt falls back to SIGN_IN_TASKS. Only
            // the exact OPERATE_VOICE_RED_POCKET value is passed through as its own type.
            String taskType = TextUtils.equals("OPERATE_VOICE_RED_POCKET", item.getFuncOpt()) ? item.getFuncOpt() : "SIGN_IN_TASKS";
            // Called after the go-complete label is set, so any text CountdownUtils puts on the
            // button for this key and type is written last.
            CountdownUtils.get().setTextTimer(operate, item.getTaskKey(), taskType);
        }
    }
}
