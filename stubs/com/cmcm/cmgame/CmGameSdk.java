/*
 * Stand-in for the mini-game centre SDK (CmGameSdk). It keeps the callbacks and the floating view that
 * the callers set and remove. The centre serves games only once it is set up with its app id and image
 * loader; nothing in the app sets it up, so, as the real SDK does before set-up, getGameInfoList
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
    private static IAppCallback sGameClickCallback;
    private static IGamePlayTimeCallback sGamePlayTimeCallback;
    private static IGameAdCallback sGameAdCallback;
    private static IGameAccountCallback sGameAccountCallback;
    private static IGameExitInfoCallback sGameExitInfoCallback;
    private static IGameListReadyCallback sGameListReadyCallback;
    private static CmGameTopView sMoveView;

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
        sGameClickCallback = callback;
    }

    public static void removeGameClickCallback() {
        sGameClickCallback = null;
    }

    public static void setGamePlayTimeCallback(IGamePlayTimeCallback callback) {
        sGamePlayTimeCallback = callback;
    }

    public static void removeGamePlayTimeCallback() {
        sGamePlayTimeCallback = null;
    }

    public static void setGameAdCallback(IGameAdCallback callback) {
        sGameAdCallback = callback;
    }

    public static void removeGameAdCallback() {
        sGameAdCallback = null;
    }

    public static void setGameAccountCallback(IGameAccountCallback callback) {
        sGameAccountCallback = callback;
    }

    public static void removeGameAccountCallback() {
        sGameAccountCallback = null;
    }

    public static void setGameExitInfoCallback(IGameExitInfoCallback callback) {
        sGameExitInfoCallback = callback;
    }

    public static void removeGameExitInfoCallback() {
        sGameExitInfoCallback = null;
    }

    public static void setGameListReadyCallback(IGameListReadyCallback callback) {
        sGameListReadyCallback = callback;
    }

    public static void removeGameListReadyCallback() {
        sGameListReadyCallback = null;
    }

    public static void setMoveView(CmGameTopView moveView) {
        sMoveView = moveView;
    }

    public static CmGameTopView getMoveView() {
        return sMoveView;
    }
}
