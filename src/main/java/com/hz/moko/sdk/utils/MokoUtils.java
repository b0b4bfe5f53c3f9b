package com.hz.moko.sdk.utils;

import com.hz.lib.xutil.data.TodaySpUtils;

/**
 * The crazy earn state kept for the day.
 */
public class MokoUtils {

    private static final String MOKO_FD_TODAY_IS_LIMIT = "MOKO_FD_TODAY_IS_LIMIT";

    /**
     * Whether the lucky bag reached today's limit.
     */
    public static boolean getMokoFdTodayIsLimit() {
        // False when nothing is stored for today, so each day starts unlimited until set.
        return TodaySpUtils.getBoolean(MOKO_FD_TODAY_IS_LIMIT, false);
    }

    public static void setMokoFdTodayIsLimit(boolean isLimit) {
        TodaySpUtils.putBoolean(MOKO_FD_TODAY_IS_LIMIT, isLimit);
    }
}
