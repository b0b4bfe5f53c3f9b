/*
 * Binds jackpot reward records into the shared record layout as one congratulation sentence per
 * row, with the nickname and the gold reward.
 */
package com.hz.wzsdk.ui.ui.adapter.million;

import android.text.TextUtils;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.entity.million.MillionRewardBean;
import com.hzappwz.wzsdkzip.R;

/**
 * The latest jackpot rewards: "nickname got N gold".
 */
public class MillionRecordAdapter extends RVAdapter<MillionRewardBean.RewardBean> {

    public MillionRecordAdapter() {
        super(R.layout.hzwz_item_record);
    }

    @Override
    protected void convert(ViewHolder holder, MillionRewardBean.RewardBean item, int position) {
        // A null or empty nickname falls back to 游客 (guest).
        String nickName = TextUtils.isEmpty(item.getNickName()) ? "游客" : item.getNickName();
        ((TextView) holder.getView(R.id.hzwz_tv_record)).setText("恭喜" + nickName + "瓜分奖池获得" + item.getReward() + "金币");
    }
}
