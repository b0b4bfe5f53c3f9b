/*
 * Binds the apps to sign in to into the same task-row layout as the sign-in tasks. Each row gets
 * the icon through GlideUtils, the app name as title, the description, and the show-reward text in
 * the progress slot. The operate button always reads go-sign-in, with no status or count-down
 * handling.
 */
package com.hz.wzsdk.ui.ui.adapter.earn;

import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.entity.red.AppSignTaskListBean;
import com.hzappwz.wzsdkzip.R;

/**
 * The apps to sign in to: icon, name, sign-in text, reward and the sign-in button.
 */
public class EarnSignTaskMoreAdapter extends RVAdapter<AppSignTaskListBean.AppSignTaskBean> {

    public EarnSignTaskMoreAdapter() {
        super(R.layout.hzwz_item_earn_sign_task);
    }

    @Override
    protected void convert(ViewHolder holder, AppSignTaskListBean.AppSignTaskBean item, int position) {
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) holder.getView(R.id.hzwz_iv_task_icon), 0, R.drawable.ic_default_icon_2);
        ((TextView) holder.getView(R.id.hzwz_tv_task_title)).setText(item.getAppName());
        ((TextView) holder.getView(R.id.hzwz_tv_task_desc)).setText(item.getDesc());
        ((TextView) holder.getView(R.id.hzwz_tv_task_progress)).setText(item.getShowReward());
        ((TextView) holder.getView(R.id.tv_operate)).setText("去签到");
    }
}
