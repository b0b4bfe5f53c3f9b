/*
 * Keeps a separate preference file, with a date key that marks the day its values belong to. Every
 * accessor goes through sp(), which compares that key with today's "yyyy-MM-dd" string and wipes
 * the file when they differ. Writes then go through SPUtils or through an editor with apply().
 */
package com.hz.lib.xutil.data;

import android.content.SharedPreferences;

/**
 * Preferences that hold for the current day only: the first access on a new day clears every
 * value written on an earlier day.
 */
public final class TodaySpUtils {

    private static final String SP_NAME = "today_sp";
    private static final String KEY_DATE = "today_sp_date";

    private TodaySpUtils() {
    }

    /**
     * Synchronized so that only one thread at a time runs the date check and the reset.
     */
    private static synchronized SharedPreferences sp() {
        SharedPreferences sp = SPUtils.getSharedPreferences(SP_NAME);
        String today = DateUtils.getNowString(DateUtils.yyyyMMdd.get());
        // On first use the key is missing and reads as "", so the file is reset and stamped.
        if (!today.equals(sp.getString(KEY_DATE, ""))) {
            // Editor.clear() takes effect before the puts of the same editor, so the new date
            // survives. commit() is synchronous, so the reset is stored before the caller reads or
            // writes.
            sp.edit().clear().putString(KEY_DATE, today).commit();
        }
        return sp;
    }

    public static void put(String key, Object value) {
        SPUtils.put(sp(), key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return sp().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }
}
