package com.hz.mobile.game.sdk.bll;

import android.content.Context;

import com.hz.mobile.game.sdk.ui.fragments.game.GameGameDetailsFragment;
import com.hz.mobile.game.sdk.ui.fragments.home.GameHomeFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickProcessor;

/**
 * Routes the quick keys of the mobile game module: GAME_HOME opens its main page, GAME_GAME_DETAILS
 * a game's details page for its id. Other keys are left to the other processors.
 */
public class GameQuickProcessor extends QuickProcessor {

    @Override
    public boolean isQuickMainFragment() {
        // mMainFragment comes from QuickProcessor; true only when the main page is the game home.
        return mMainFragment instanceof GameHomeFragment;
    }

    @Override
    public boolean toPage(Context toCtx, String viewToKey, String appId, QuickManager.OnQuicklistener listener) {
        // Returns true only for keys handled here; false lets the other processors try.
        if ("GAME_HOME".equals(viewToKey)) {
            toPage(new GameHomeFragment(), new int[]{}, "");
            return true;
        } else if ("GAME_GAME_DETAILS".equals(viewToKey)) {//游戏详情
            // appId must be a decimal int; otherwise parseInt throws NumberFormatException.
            toPage(GameGameDetailsFragment.newInstance(Integer.parseInt(appId)), new int[]{}, "");
            return true;
        }
        return false;
    }
}
