/*
 * Counts the distinct days on which a user has logged in, storing the data in shared preferences
 * through SPUtils. putLoginDateAndNum saves today's date and raises the counter only when the
 * saved date is not today, so repeated calls on one day count once. getLoginDateIsToday runs the
 * same date check.
 */
package com.hz.wzsdk.core.utils;

import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;

public class NodesUtils {

    private static String NODES_LAST_LOGIN_DATE;
    private static String NODES_LOGIN_NUM;

    static {
        NODES_LAST_LOGIN_DATE = "nodes_last_login_date";
        NODES_LOGIN_NUM = "nodes_login_num";
    }

    // 获取登录次数
    public static int getLoginNum() {
        // Defaults to 1 when nothing is stored, so the first recorded day makes the counter 2.
        return SPUtils.getInt(NODES_LOGIN_NUM, 1);
    }

    // 存储登录天次数
    public static void putLoginDateAndNum() {

        String lastDate = SPUtils.getString(NODES_LAST_LOGIN_DATE, "");

        if (!TextUtils.isEmpty(lastDate)
                && DateUtils.isToday(DateUtils.string2Date(lastDate, DateUtils.yyyyMMdd.get())) ) {

        } else {
            // The date is written before the counter, so a second call on the same day takes the
            // empty branch and leaves the count unchanged.
            SPUtils.putString(NODES_LAST_LOGIN_DATE, DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
            Log.e("NodesUtils", "" + SPUtils.getString(NODES_LAST_LOGIN_DATE, ""));
            SPUtils.putInt(NODES_LOGIN_NUM, getLoginNum() + 1);
        }
    }

    public static boolean getLoginDateIsToday() {
        String lastDate = SPUtils.getString(NODES_LAST_LOGIN_DATE, "");

        if (!TextUtils.isEmpty(lastDate)
                && DateUtils.isToday(DateUtils.string2Date(lastDate, DateUtils.yyyyMMdd.get())) ) {

            return true;
        } else {
            return false;
        }
    }
}
