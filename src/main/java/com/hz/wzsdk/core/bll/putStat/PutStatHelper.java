package com.hz.wzsdk.core.bll.putStat;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports to the platform where a product detail or a game detail was entered from. The reports
 * are fire-and-forget; the id of the last game entered is kept for the game's download button.
 */
public class PutStatHelper {

    private static final String TAG = "PutStatHelper";

    private static final PutStatHelper INSTANCE = new PutStatHelper();

    /**
     * Volatile, because enterToGameDetail writes it and getmLastGameId may read it from another
     * thread without a lock.
     */
    private volatile int mLastGameId;

    private PutStatHelper() {
    }

    public static PutStatHelper get() {
        return INSTANCE;
    }

    /**
     * A product detail (targetAppId) was entered from the location.
     */
    public void enterToDetail(int appId, int loc) {
        Map<String, Object> map = new HashMap<>();
        map.put("targetAppId", appId);
        map.put("loc", loc);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .wzPutStat(HttpParamsUtil.getHttpParams(map)), new StatObserver("put stat"));
    }

    /**
     * A game detail (adId) was entered from the game menu; a numeric id is kept as the last game.
     */
    public void enterToGameDetail(String gameId, int menu) {
        try {
            // A non-numeric id keeps the previous game id, and the report below is still sent.
            mLastGameId = Integer.parseInt(gameId);
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, "game id is not a number: " + gameId);
        }
        Map<String, Object> map = new HashMap<>();
        // The id is sent as the string given, not as the parsed number.
        map.put("adId", gameId);
        map.put("loc", menu);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .gamePushPutStat(HttpParamsUtil.getHttpParams(map)), new StatObserver("game put stat"));
    }

    public int getmLastGameId() {
        return mLastGameId;
    }

    /**
     * Only failures are logged. Success is left to CommonObserver.
     */
    private static class StatObserver extends CommonObserver<ResultBean> {
        private final String name;

        StatObserver(String name) {
            this.name = name;
        }

        @Override
        public void onFail(String errorMsg) {
            super.onFail(errorMsg);
            LogUtils.e(TAG, name + " failed: " + errorMsg);
        }
    }

    /**
     * Locations a product detail is entered from; index is the loc the platform counts.
     */
    public enum PutStatLocationEnumNew {
        LOC_LAUNCHER_ICON(1),
        LOC_HOME_SELECTED_CHOICEREC(2),
        LOC_HOME_SELECTED_RECAPP(3),
        LOC_HOME_SELECTED_RECGAME(4),
        LOC_HOME_SELECTED_HOTGAME(5),
        LOC_HOME_SELECTED_PREVALENT(6),
        LOC_HOME_EARM_STRATEGY(7),
        LOC_EARN_DAILY_TASK(8),
        LOC_EARN_SIGN_TASK(9),
        LOC_EARN_OTHER_SIGN(10),
        LOC_NEW_REDENVELOPES(11),
        LOC_TOP_NOTICE_WINDOW(12);

        public final int index;

        PutStatLocationEnumNew(int index) {
            this.index = index;
        }
    }

    /**
     * Game menus a game detail is entered from; index is the loc the platform counts.
     */
    public enum PutStatGameMenu {
        WZGAME_GAMEHALL(1),
        WZGAME_CHANGEGAME(2);

        public final int index;

        PutStatGameMenu(int index) {
            this.index = index;
        }
    }
}
