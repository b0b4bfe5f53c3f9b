/*
 * Binds bargain withdrawal records into the shared single-line record layout. Each row is one
 * sentence built from the nickname, the user id and the withdrawn amount.
 */
package com.hz.wzsdk.ui.ui.adapter.kanjia;

import android.text.TextUtils;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.entity.kanjia.KanJiaRewardRecordBean;
import com.hzappwz.wzsdkzip.R;

/**
 * The latest bargain withdrawals: "nickname(userId) withdrew X yuan".
 */
public class KanJiaRecordAdapter extends RVAdapter<KanJiaRewardRecordBean.RewardRecordBean> {

    public KanJiaRecordAdapter() {
        super(R.layout.hzwz_item_record);
    }

    @Override
    protected void convert(ViewHolder holder, KanJiaRewardRecordBean.RewardRecordBean item, int position) {
        // A null or empty nickname shows as 游客 (guest). The user id is appended in brackets either
        // way.
        String nickName = TextUtils.isEmpty(item.getNickName()) ? "游客" : item.getNickName();
        ((TextView) holder.getView(R.id.hzwz_tv_record)).setText(nickName + "(" + item.getUserId() + ")：砍价成功提现"
                + AccountInfoUtils.floatToString(item.getWithdrawMoney()) + "元");
    }
}
