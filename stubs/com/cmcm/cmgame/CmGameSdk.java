/*
 * Stand-in for the mini-game centre SDK (CmGameSdk). The callbacks and the floating view that the callers
 * set and remove are only accepted. The centre serves games only once it is set up with its app id and
 * image loader; nothing in the app sets it up, so, as the real SDK does before set-up, getGameInfoList
 * answers onFailed on the main thread, a GameView gets no games and startH5Game opens nothing. No game
 * page is shown.
 */
package com.cmcm.cmgame;

import android.os.Handler;
import android.os.Looper;

import com.cmcm.cmgame.callback.IGetGameListCallback;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.view.CmGameTopView;

public class CmGameSdk {

    private static final CmGameAppInfo sAppInfo = new CmGameAppInfo();

    public static CmGameAppInfo getCmGameAppInfo() {
        return sAppInfo;
    }

    public static void getGameInfoList(final IGetGameListCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(new IllegalStateException("game centre is not set up"));
            }
        });
    }

    /**
     * Opens nothing: the centre has no game catalogue to open the game from.
     */
    public static void startH5Game(String gameId) {
    }

    public static void setGameClickCallback(IAppCallback callback) {
    }

    public static void removeGameClickCallback() {
    }

    public static void setGamePlayTimeCallback(IGamePlayTimeCallback callback) {
    }

    public static void removeGamePlayTimeCallback() {
    }

    public static void setGameAdCallback(IGameAdCallback callback) {
    }

    public static void removeGameAdCallback() {
    }

    public static void setGameAccountCallback(IGameAccountCallback callback) {
    }

    public static void removeGameAccountCallback() {
    }

    public static void setGameExitInfoCallback(IGameExitInfoCallback callback) {
    }

    public static void removeGameExitInfoCallback() {
    }

    public static void setGameListReadyCallback(IGameListReadyCallback callback) {
    }

    public static void removeGameListReadyCallback() {
    }

    public static void setMoveView(CmGameTopView moveView) {
    }
}
