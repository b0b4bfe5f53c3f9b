/*
 * Binds look-look gift rewards into the shared record layout as one sentence per row: the
 * nickname, then the reward with a yuan suffix.
 */
package com.hz.wzsdk.ui.ui.adapter.looklook;

import android.text.TextUtils;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.entity.looklook.LookRewardListBean;
import com.hzappwz.wzsdkzip.R;

/**
 * The latest look-look gift rewards: "nickname got X yuan".
 */
public class LookLookRewardAdapter extends RVAdapter<LookRewardListBean.LookReward> {

    public LookLookRewardAdapter() {
        super(R.layout.hzwz_item_record);
    }

    @Override
    protected void convert(ViewHolder holder, LookRewardListBean.LookReward item, int position) {
        // A null or empty nickname shows as 游客 (guest), the same fallback the other record
        // adapters use.
        String nickName = TextUtils.isEmpty(item.getNickName()) ? "游客" : item.getNickName();
        ((TextView) holder.getView(R.id.hzwz_tv_record)).setText(nickName + "：看看有礼获得了" + item.getReward() + "元");
    }
}
