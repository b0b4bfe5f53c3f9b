package com.hz.wzsdk.core.utils;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;

/**
 * Today's novel reading time, in milliseconds, kept in the preferences under a key of the day, so
 * it starts from 0 each day.
 */
public class NovelUtils {

    private static final String SP_NOVEL_ONLINE_TIME = "novel_online_time";

    private static String todayKey() {
        // The date prefix gives each day its own key, so yesterday's total is never read today.
        return DateUtils.millis2String(System.currentTimeMillis(), DateUtils.yyyyMMdd.get()) + "-" + SP_NOVEL_ONLINE_TIME;
    }

    /**
     * Synchronized so two adds cannot read the same total and lose one of them.
     */
    public static synchronized void addOnlineTime(int millis) {
        putOnlineTime(getOnlineTime() + millis);
    }

    public static long getOnlineTime() {
        return SPUtils.getLong(todayKey(), 0);
    }

    public static void putOnlineTime(long millis) {
        SPUtils.putLong(todayKey(), millis);
    }
}
