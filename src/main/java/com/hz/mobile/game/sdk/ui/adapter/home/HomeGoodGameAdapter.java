/*
 * Binds each game mission to a row of mgame_item_good_game: the icon is loaded by image URL
 * through GlideUtils, and the name and the preformatted reward text are set as is.
 */
package com.hz.mobile.game.sdk.ui.adapter.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.mobile.game.sdk.entity.mission.GameMissionListBean;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hzappwz.wzsdkzip.R;

/**
 * The recommended games of the game home: icon, name and reward.
 */
public class HomeGoodGameAdapter extends RVAdapter<GameMissionListBean.GameMission> {

    public HomeGoodGameAdapter(Context context) {
        super(R.layout.mgame_item_good_game);
    }

    @Override
    protected void convert(ViewHolder holder, GameMissionListBean.GameMission item, int position) {
        // mContext comes from the base adapter. The icon path goes straight to GlideUtils, and the
        // last argument is passed as 0.
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) holder.getView(R.id.mgame_iv_game_icon), 0);
        ((TextView) holder.getView(R.id.mgame_tv_game_name)).setText(item.getAdName());
        ((TextView) holder.getView(R.id.mgame_tv_game_amount)).setText(item.getShowAmount());
    }
}
