/*
 * Binds each earn hall task into a row of the hall layout: its icon loaded through GlideUtils, its
 * title and description, and a button label chosen from its status.
 */
package com.hz.wzearn.sdk.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzearn.sdk.bean.EarnHallItemBean;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hzappwz.wzsdkzip.R;

/**
 * The earn hall's tasks, with a button by status: to earn, to claim, or done.
 */
public class EarnHallAdapter extends RVAdapter<EarnHallItemBean.EarnHallItem> {

    public EarnHallAdapter() {
        super(R.layout.wzearn_item_hall);
    }

    @Override
    protected void convert(ViewHolder holder, EarnHallItemBean.EarnHallItem item, int position) {
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) holder.getView(R.id.wzearn_iv_hall_icon), 0);
        ((TextView) holder.getView(R.id.wzearn_tv_hall_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.wzearn_tv_hall_desc)).setText(item.getDescription());
        // Status 1 gives the first label and status 2 the second; any other value, including 0 or
        // an unknown code, falls through to the third.
        String button = item.getStatus() == 1 ? "去赚钱" : item.getStatus() == 2 ? "领取" : "已完成";
        ((TextView) holder.getView(R.id.wzearn_tv_hall_btn)).setText(button);
    }
}
