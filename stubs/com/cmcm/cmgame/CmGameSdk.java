/*
 * Stand-in for the mini-game centre SDK (CmGameSdk). The centre serves games once initCmGameSdk has set it up;
 * before that getGameInfoList answers onFailed and startH5Game opens nothing. Set up, getGameInfoList answers
 * on the main thread with the games of a data file (a JSON list of games: stubs/com/cmcm/cmgame/games.json, or
 * the file that the system property cmgame.games names), and startH5Game tells the click callback a listed game's
 * name and id and opens it in the game page (H5GameActivity), whose play time, as it closes, goes to the play-time
 * callback. The other callbacks and the floating view are only accepted.
 */
package com.cmcm.cmgame;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.callback.IGetGameListCallback;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.view.CmGameTopView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CmGameSdk {

    private static final CmGameAppInfo sAppInfo = new CmGameAppInfo();
    private static Application sApplication;
    private static IGamePlayTimeCallback sPlayTimeCallback;
    private static IAppCallback sClickCallback;

    public static void initCmGameSdk(Application application) {
        sApplication = application;
    }

    public static CmGameAppInfo getCmGameAppInfo() {
        return sAppInfo;
    }

    private static List<GameInfo> games() throws IOException {
        if (sApplication == null) {
            throw new IOException("game centre is not set up");
        }
        String file = System.getProperty("cmgame.games", "stubs/com/cmcm/cmgame/games.json");
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, new TypeToken<List<GameInfo>>() {
            }.getType());
        }
    }

    public static void getGameInfoList(final IGetGameListCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(games(), false);
                } catch (IOException e) {
                    callback.onFailed(e);
                }
            }
        });
    }

    /**
     * Tells the click callback of a listed game and opens its game page; opens nothing before set-up or for a
     * game not listed.
     */
    public static void startH5Game(String gameId) {
        try {
            for (GameInfo game : games()) {
                if (game.getGameId().equals(gameId)) {
                    if (sClickCallback != null) {
                        sClickCallback.gameClickCallback(game.getName(), gameId);
                    }
                    sApplication.startActivity(new Intent(sApplication, H5GameActivity.class)
                            .putExtra(H5GameActivity.EXTRA_GAME_ID, gameId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
            }
        } catch (IOException e) {
            // No games to open.
        }
    }

    /**
     * Called by the game page as it closes.
     */
    public static void gameClosed(String gameId, int playTimeInSeconds) {
        if (sPlayTimeCallback != null) {
            sPlayTimeCallback.gamePlayTimeCallback(gameId, playTimeInSeconds);
        }
    }

    public static void setGameClickCallback(IAppCallback callback) {
        sClickCallback = callback;
    }

    public static void removeGameClickCallback() {
        sClickCallback = null;
    }

    public static void setGamePlayTimeCallback(IGamePlayTimeCallback callback) {
        sPlayTimeCallback = callback;
    }

    public static void removeGamePlayTimeCallback() {
        sPlayTimeCallback = null;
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
