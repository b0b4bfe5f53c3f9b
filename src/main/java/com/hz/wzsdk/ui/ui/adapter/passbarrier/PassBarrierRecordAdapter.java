/*
 * Binds pass-barrier rewards into the shared record layout as one sentence per row: the nickname,
 * the checkpoint number passed, and the gold won.
 */
package com.hz.wzsdk.ui.ui.adapter.passbarrier;

import android.text.TextUtils;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.entity.passbarrier.PassBarrierRewardBean;
import com.hzappwz.wzsdkzip.R;

/**
 * The latest pass rewards: "nickname passed level N and got M gold".
 */
public class PassBarrierRecordAdapter extends RVAdapter<PassBarrierRewardBean.RewardBean> {

    public PassBarrierRecordAdapter() {
        super(R.layout.hzwz_item_record);
    }

    @Override
    protected void convert(ViewHolder holder, PassBarrierRewardBean.RewardBean item, int position) {
        // A null or empty nickname shows as 游客 (guest), as in the other record adapters.
        String nickName = TextUtils.isEmpty(item.getNickName()) ? "游客" : item.getNickName();
        ((TextView) holder.getView(R.id.hzwz_tv_record)).setText("恭喜" + nickName + "闯过第" + item.getCheckpointNum() + "关获得" + item.getRewardGoldNum() + "金币");
    }
}
