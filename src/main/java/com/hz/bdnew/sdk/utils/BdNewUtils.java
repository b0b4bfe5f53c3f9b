/*
 * Keeps news reading stats, bubble and flag settings, and the daily login count in preference
 * storage, and reads news timing values from the dynamic config. Keys with a date suffix are built
 * once, when the class loads. They stay tied to that day until the process restarts, so a new day
 * in the same process reuses the old keys. Other keys carry no date and persist across days. The
 * login pair works together: putEveryLogin records today and raises the count, and
 * getLoginDateIsToday checks that record.
 */
package com.hz.bdnew.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;

public class BdNewUtils {

    public static int[] titleKey = {
            1022,
            0,
            1001,
            1025,
            1035,
            1080,
            1043,
            1012,
            1042,
            1040,
            1007,
            1081,
            1013,
            1021,
            1068,
            1002,
            1009,
            1034,
            1047,
            1055,
            1036,
            1005,
            1008,
            1006};
    public static int[] videoItemKey = {1057,
            1060,
            1059,
            1062,
            1061,
            1058,
            1063,
            1066,
            1065,
            1064,
            1067};
    public static String APP_PACKAGE = "com.hzgamewz.bdnew";
    private static String PLAY_BDNEW_TIME =
            "PLAY_BDNEW_TIME" + DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    public static String NEWS_BUBBLE_SIZE =
            "NEWS_BUBBLE" + DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    public static String NEWS_BDNEW_FD =
            "NEWS_BDNEW_FD" + DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    public static String NEWS_READ_NUM =
            "NEWS_READ_NUM";
    private static String BDNEW_LOGIN_DATE = "BDNEW_LOGIN_DATE";
    private static String BDNEW_EVERY_DATE = "BDNEW_EVERY_DATE";

    public static int getNewsBubbleSize() {
        // Falls back to 4 until a size has been saved under today's key.
        return SPUtils.getInt(NEWS_BUBBLE_SIZE, 4);
    }

    public static void setNewsBubbleSize(int data) {
        SPUtils.putInt(NEWS_BUBBLE_SIZE, data);
    }
    /**
     * 获取阅读时长,单位秒
     */
    public static int getPlayTime() {
        return SPUtils.getInt(PLAY_BDNEW_TIME, 0);

    }

    /**
     * Converts stored seconds to whole minutes by integer division, for example 125 seconds gives
     * "2".
     */
    public static String getPlayTimeToString() {
        int i = SPUtils.getInt(PLAY_BDNEW_TIME, 0);
        Log.d("pgaipcbdnew","reader time--->" + i);
        return i / 60 + "";

    }

    /**
     * Takes milliseconds. A session of at least 10000 ms also adds one to today's read count. The
     * total is kept in whole seconds, so 12500 ms counts one read and adds 12 seconds, and 999 ms
     * adds nothing.
     */
    public static void putPlayTime(int time) {
        if (time >= 10000) {
            int i = TodaySpUtils.getInt(NEWS_READ_NUM, 0);
            TodaySpUtils.putInt(NEWS_READ_NUM,i + 1);
            Log.e("pgaipcbdnew","readnum--->" + (i + 1));
        }
        time = time / 1000;
        Log.d("pgaipcbdnew","read time--->" + time);
        int playTime = getPlayTime() + time;
        SPUtils.putInt(PLAY_BDNEW_TIME, playTime);
    }

    public static void cleanPlayTime() {
        SPUtils.putInt(PLAY_BDNEW_TIME, 0);
    }
    /**
     * Returns 0 when any level of the config is missing or the value is not positive, so callers
     * can treat 0 as unset.
     */
    public static long getNotifyRewardIntervalTime() {
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getNews() != null && dynamic.getAppIn().getNews().getNotifyRewardIntervalTime() > 0) {
            return dynamic.getAppIn().getNews().getNotifyRewardIntervalTime();
        } else {
            return 0;
        }
    }

    /**
     * Unlike the interval above, a present value is returned as is, even if zero or negative.
     */
    public static long getNewsHomeOnlineTime() {
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null && dynamic.getWznews() != null) {
            return dynamic.getWznews().getNewsHomeOnlineTime();
        } else {
            return 0;
        }
    }
    public static boolean getNewsFdToday() {
        // Defaults to true until a value has been written under today's key.
        return SPUtils.getBoolean(NEWS_BDNEW_FD, true);
    }

    public static void setNewsFdToday(boolean data) {
        SPUtils.putBoolean(NEWS_BDNEW_FD, data);
    }
    public static boolean getLoginDateIsToday() {
        String string = TodaySpUtils.getString(BDNEW_LOGIN_DATE, "");
        // No stored date means no login has been recorded, so the method reports false without
        // parsing.
        if (TextUtils.isEmpty(string)){
            return false;
        }
        return DateUtils.isToday(DateUtils.string2Date(string, DateUtils.yyyyMMdd.get()));
    }

    public static int getEveryLogin() {
        return SPUtils.getInt(BDNEW_EVERY_DATE, 1);
    }

    /**
     * Writes nothing if a date is already stored for today; otherwise it saves today's date and
     * adds one to the login count, which starts from 1.
     */
    public static void putEveryLogin() {
        String string = TodaySpUtils.getString(BDNEW_LOGIN_DATE, "");
        if (!TextUtils.isEmpty(string)){
            return;
        }
        TodaySpUtils.put(BDNEW_LOGIN_DATE, DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        // With no stored count the default 1 is used, so the first recorded login saves 2.
        int i = getEveryLogin() + 1;
        SPUtils.putInt(BDNEW_EVERY_DATE,i);
    }
}
