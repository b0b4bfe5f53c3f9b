package com.hz.mobile.game.sdk.ui.dialog;

import android.app.Activity;

import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.mobile.game.sdk.ui.fragments.game.GameGameDetailsFragment;

/**
 * Reminds, once a day per game, that an installed game's account shows here after the user has
 * played it and refreshed.
 */
public class GameSyncRemindDialog extends GameTipDialog {

    public GameSyncRemindDialog(Activity activity) {
        super(activity, "知道了");
        mTvTitle.setText("同步游戏账号");
        mTvContent.setText("进入游戏创建角色后，回到本页下拉刷新即可同步游戏账号");
    }

    /**
     * Shows the reminder for the game unless it was shown today.
     */
    public void setData(int adId) {
        // The day flag is keyed per game, so each game reminds at most once a day.
        String key = GameGameDetailsFragment.MGAMESYNCDIALOG + adId;
        // A dialog already showing is not shown again.
        if (TodaySpUtils.getBoolean(key, false) || isShowing()) {
            return;
        }
        // Set before show, so the day counts as shown even if the user closes it at once.
        TodaySpUtils.putBoolean(key, true);
        show();
    }
}
