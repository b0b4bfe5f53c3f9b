/*
 * Binds each game account to a row of mgame_item_user_info, with its account and nickname after
 * the fixed labels 账号： and 昵称：.
 */
package com.hz.mobile.game.sdk.ui.adapter.game;

import android.widget.TextView;

import com.hz.mobile.game.sdk.entity.game.GameCheckBean;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * The game accounts bound to the user.
 */
public class GameUserInfoAdapter extends RVAdapter<GameCheckBean.GameAccount> {

    public GameUserInfoAdapter() {
        super(R.layout.mgame_item_user_info);
    }

    /**
     * A null account or nickname shows as the text null after its label, because string
     * concatenation turns null into "null".
     */
    @Override
    protected void convert(ViewHolder holder, GameCheckBean.GameAccount item, int position) {
        ((TextView) holder.getView(R.id.mgame_tv_user_account)).setText("账号：" + item.getAccount());
        ((TextView) holder.getView(R.id.mgame_tv_user_nickname)).setText("昵称：" + item.getNickName());
    }
}
