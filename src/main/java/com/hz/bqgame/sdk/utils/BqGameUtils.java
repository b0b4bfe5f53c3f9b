/*
 * Keeps game counters in shared preferences through SPUtils: play and online totals stored under
 * keys that carry a date suffix, and a login counter tied to the last recorded login date. Callers
 * add amounts with putPlayTime and addOnlineTime and read them back through the getters.
 * putEveryLogin and getLoginDateIsToday both read the same stored login date.
 */
package com.hz.bqgame.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;

public class BqGameUtils {

    public static String APP_PACKAGE = "com.hzgamewz.bqgame";
    public static String DOWNLOAD_PATH = "app/api/wz/app/download/10060/";

    /**
     * The yyyy-MM-dd suffix is computed once, when the class is initialized, not on each call, so
     * every read and write in the process uses that one day's key.
     */
    private static String PLAY_BQGAME_TIME = "PLAY_BQGAME_TIME" + DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    private static String ONLINE_BQGAME_TIME = "ONLINE_BQGAME_TIME" + DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    private static String BQGAME_EVERY_LOGIN = "BQGAME_EVERY_LOGIN";
    private static String BQGAME_LOGIN_DATE = "BQGAME_LOGIN_DATE";

    public static long getPlayTime() {
        return SPUtils.getLong(PLAY_BQGAME_TIME, 0);
    }

    public static int getEveryLogin() {
        return SPUtils.getInt(BQGAME_EVERY_LOGIN, 1);
    }

    /**
     * Raises the counter at most once per calendar day. If no date is stored, or the stored date
     * is not today, it stores today and adds one. The counter defaults to 1, so the very first
     * call leaves 2, and a second call on the same day changes nothing.
     */
    public static void putEveryLogin() {
        String loginDate = SPUtils.getString(BQGAME_LOGIN_DATE, "");
        if (TextUtils.isEmpty(loginDate) || !DateUtils.isToday(DateUtils.string2Date(loginDate, DateUtils.yyyyMMdd.get()))) {
            SPUtils.putString(BQGAME_LOGIN_DATE, DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
            Log.e("pgaipcbqgameutils", "" + SPUtils.getString(BQGAME_LOGIN_DATE, ""));
            SPUtils.putInt(BQGAME_EVERY_LOGIN, getEveryLogin() + 1);
        }
    }

    public static boolean getLoginDateIsToday() {
        String loginDate = SPUtils.getString(BQGAME_LOGIN_DATE, "");
        return !TextUtils.isEmpty(loginDate) && DateUtils.isToday(DateUtils.string2Date(loginDate, DateUtils.yyyyMMdd.get()));
    }

    public static long getOnlineTime() {
        return SPUtils.getLong(ONLINE_BQGAME_TIME, 0);
    }

    /**
     * 获取游戏总时长(存储值除以60)
     */
    public static String getPlayTimeToString() {
        long siTemp = SPUtils.getLong(PLAY_BQGAME_TIME, 0);
        Log.d("pgaipcbqgame", "player time--->" + siTemp);
        // Integer division drops the remainder, so a stored 150 returns "2".
        return siTemp / 60 + "";
    }

    /**
     * 累加当天游戏时长
     */
    public static void putPlayTime(long tempTime) {
        Log.d("pgaipcbqgame", "play time--->" +  tempTime);
        long totalTime = getPlayTime() + tempTime;
        SPUtils.putLong(PLAY_BQGAME_TIME, totalTime);
    }

    /**
     * 累加当天在线时长
     */
    public static void addOnlineTime(long tempTime) {
        try {
            long totalTime = getOnlineTime() + (tempTime);
            SPUtils.putLong(ONLINE_BQGAME_TIME, totalTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
