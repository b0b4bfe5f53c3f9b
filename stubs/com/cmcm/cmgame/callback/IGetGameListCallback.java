/*
 * Stand-in for the mini-game centre's game-list callback: the list on success, the cause on failure.
 */
package com.cmcm.cmgame.callback;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public interface IGetGameListCallback {
    void onSuccess(List<GameInfo> list, boolean fromCache);

    void onFailed(Throwable e);
}
