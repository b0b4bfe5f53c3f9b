package com.hz.wzsdk.ui.ui.adapter.invite;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;
import com.hz.wzsdk.ui.ui.adapter.AdRVAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * The invited members of one record type (0 all, 1 new users, 2 old users): avatar, name, the
 * reward they brought and, for new users, the button that reminds them; feed ads between rows.
 */
public class InviteDetailsAdapter extends AdRVAdapter<InviteRecordListBean.InviteRecordListItemBean> {

    private final int mType;

    public InviteDetailsAdapter(Activity activity, int type) {
        super(activity, R.layout.hzwz_item_invite_details);
        // The type decides only whether the remind button shows.
        mType = type;
    }

    @Override
    protected void convert(ViewHolder holder, InviteRecordListBean.InviteRecordListItemBean item, int position) {
        GlideUtils.with(mContext, item.getAvatarUrl(), (ImageView) holder.getView(R.id.hzwz_iv_invite_avatar), -1, R.drawable.ic_setting_avatar);
        ((TextView) holder.getView(R.id.hzwz_tv_invite_name)).setText(item.getName());
        // Currency type 1 is gold; every other value is yuan.
        String unit = item.getCurrencyType() == 1 ? "金币" : "元";
        ((TextView) holder.getView(R.id.hzwz_tv_invite_total)).setText("已贡献" + item.getShowTotalReward() + unit);
        // The remind button is hidden only for type 2. Types 0 and 1, and any other value, show
        // it.
        holder.getView(R.id.tv_notify).setVisibility(mType == 2 ? View.GONE : View.VISIBLE);
        // The ad container is bound on every row, with that row's position.
        bindAd(holder.getView(R.id.hzwz_fl_invite_ad), position);
    }
}
