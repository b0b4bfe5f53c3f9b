package com.hz.wzsdk.ui.ui.adapter.rank;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.entity.ranks.InviteRankListBean;
import com.hz.wzsdk.ui.ui.adapter.AdRVAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * The places of an invite board: rank, avatar and name, with the value the board ranks by (type 1
 * people invited, type 2 reward) on the right and the other one below the name; feed ads between
 * rows.
 */
public class InviteRankAdapter extends AdRVAdapter<InviteRankListBean.InviteRankBean> {

    private final int mType;

    public InviteRankAdapter(Activity activity, int type) {
        super(activity, R.layout.hzwz_item_invite_rank);
        mType = type;
    }

    @Override
    protected void convert(ViewHolder holder, InviteRankListBean.InviteRankBean item, int position) {
        ((TextView) holder.getView(R.id.hzwz_tv_rank_num)).setText(String.valueOf(item.getRank()));
        GlideUtils.with(mContext, item.getAvatarUrl(), (ImageView) holder.getView(R.id.hzwz_iv_rank_avatar), -1, R.drawable.ic_setting_avatar);
        ((TextView) holder.getView(R.id.hzwz_tv_rank_name)).setText(item.getNickName());
        // Both texts are built; the type only decides which view gets which.
        String invite = "邀请" + item.getInviteNum() + "人";
        String reward = "收益" + item.getShowReward() + "元";
        ((TextView) holder.getView(R.id.hzwz_tv_rank_invite)).setText(mType == 2 ? invite : reward);
        ((TextView) holder.getView(R.id.hzwz_tv_rank_reward)).setText(mType == 2 ? reward : invite);
        bindAd(holder.getView(R.id.hzwz_fl_rank_ad), position);
    }
}
