/*
 * Fills the shared tip dialog with a game's icon, name and reward text, and keeps the game id so
 * the 去试玩 button can open that game's details page.
 */
package com.hz.mobile.game.sdk.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Recommends a game; the button opens its details page.
 */
public class GameRecommendDialog extends GameTipDialog {

    /**
     * Set by setData and read on the button click. It stays null if setData was never called.
     */
    private String mAdId;

    public GameRecommendDialog(Activity activity) {
        super(activity, "去试玩");
    }

    public void setData(String adId, String adName, String reward, String iconPath) {
        mAdId = adId;
        // Among the tip dialogs, only this one turns the icon on.
        mIvIcon.setVisibility(View.VISIBLE);
        GlideUtils.with(getContext(), iconPath, mIvIcon, 0);
        mTvTitle.setText(adName);
        mTvContent.setText(reward);
    }

    @Override
    protected void onButtonClick() {
        dismiss();
        // The dialog is dismissed first, then the GAME_GAME_DETAILS key is routed with the stored
        // id.
        QuickManager.INSTANCE.startWithAndroid(getContext(), "GAME_GAME_DETAILS", mAdId);
    }
}
