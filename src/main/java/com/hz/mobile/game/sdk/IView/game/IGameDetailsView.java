package com.hz.mobile.game.sdk.IView.game;

import com.hz.mobile.game.sdk.entity.game.GameCheckBean;
import com.hz.mobile.game.sdk.entity.game.GameDetailsBean;
import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;

/**
 * The game details page.
 */
public interface IGameDetailsView extends IBaseView {

    /**
     * The game can be played on this device.
     */
    void onGameCheck(GameCheckBean gameCheckBean);

    /**
     * The game cannot be played on this device, with the reason.
     */
    void onGameCheckFailed(String errorMsg);

    /**
     * A new check of the game accounts.
     */
    void onFreshResult(GameCheckBean gameCheckBean);

    /**
     * Called only when the response has no error flag.
     */
    void onGameDetailsResult(GameDetailsBean gameDetailsBean);

    /**
     * The share config, or null.
     */
    void onShareResult(ShareConfigBean shareConfigBean);

    /**
     * favStatus is the requested state; collectState is true only when the request succeeded with
     * no error.
     */
    void onCollectResult(int favStatus, boolean collectState);

    /**
     * Another game to open instead.
     */
    void onGetAnotherXad(int adId);
}
