package com.hz.wzsdk.ui.ui.adapter.withdrawal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;
import com.hz.wzsdk.ui.ui.adapter.AdRVAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * The withdrawal records: title, time, amount and status; a record of status 1 or 3 that carries
 * a reason shows the status icon that opens it; feed ads between rows.
 */
public class WithdrawalRecordAdapter extends AdRVAdapter<WithdrawalRecordListBean.WithdrawalRecordBean> {

    public WithdrawalRecordAdapter(Activity activity) {
        super(activity, R.layout.hzwz_item_withdrawal_record);
    }

    @Override
    protected void convert(ViewHolder holder, WithdrawalRecordListBean.WithdrawalRecordBean item, int position) {
        ((TextView) holder.getView(R.id.hzwz_tv_withdrawal_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.hzwz_tv_withdrawal_time)).setText(item.getCreateTime());
        ((TextView) holder.getView(R.id.hzwz_tv_withdrawal_record_amount)).setText(item.getShowAmount() + "元");
        ((TextView) holder.getView(R.id.hzwz_tv_withdrawal_status)).setText(item.getStatusDesc());
        // A null desc counts as empty, so it hides the icon just as an empty one does.
        boolean hasReason = (item.getStatus() == 1 || item.getStatus() == 3) && !TextUtils.isEmpty(item.getDesc());
        // The icon is set to GONE in every other case, so a recycled row does not keep it.
        holder.getView(R.id.iv_status).setVisibility(hasReason ? View.VISIBLE : View.GONE);
        // The ad container is bound on every row, with that row's position.
        bindAd(holder.getView(R.id.hzwz_fl_withdrawal_ad), position);
    }
}
