/*
 * Reads and writes SharedPreferences, either in a file that is passed in or named, or in a default
 * file named after the package with "_preferences". The Object-typed get and put choose the typed
 * accessor from the runtime class of the value, while the typed helpers call the matching accessor
 * directly. Each write goes through an Editor that ends with apply(), which updates memory at once
 * and writes to disk in the background. The context always comes from XUtil.getContext().
 */
package com.hz.lib.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.lib.xutil.XUtil;

/**
 * Reads and writes SharedPreferences: the app's default file, or a named one.
 */
public final class SPUtils {

    private SPUtils() {
    }

    public static SharedPreferences getSharedPreferences(String spName) {
        // Within one process, the same name returns the same cached SharedPreferences instance.
        return XUtil.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences defaultSp() {
        Context context = XUtil.getContext();
        // This is the same file name that Android's PreferenceManager uses for default
        // preferences.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Reads the value with the type of defaultValue (String, Integer, Long, Float or Boolean).
     */
    public static Object get(SharedPreferences sp, String key, Object defaultValue) {
        // The class of defaultValue, not the stored value, chooses the reader. For example,
        // get(sp, "n", 0) reads an int and returns an Integer. If the key holds a value of another
        // type, the typed getter throws ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // This is the fallback for String and every other type. For example, a default of 2.5d is
        // passed as the string "2.5", and a null default returns null when the key is missing.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    /**
     * Writes the value with its own type; other types are stored as their string form.
     */
    public static void put(SharedPreferences sp, String key, Object value) {
        // One editor is used per call, so exactly one write is applied.
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value removes the key. Other types, such as Double, are stored as strings and
            // can only be read back through a String or other non-primitive default.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        // The default file is looked up again on every call.
        return get(defaultSp(), key, defaultValue);
    }

    public static void put(String key, Object value) {
        put(defaultSp(), key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return defaultSp().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        defaultSp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return defaultSp().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        defaultSp().edit().putString(key, value).apply();
    }

    /**
     * Writes into the preference file named spName.
     */
    public static void putString(String spName, String key, String value) {
        // Delegates to the SharedPreferences overload with the file that getSharedPreferences
        // resolves.
        putString(getSharedPreferences(spName), key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return defaultSp().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        defaultSp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return defaultSp().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        defaultSp().edit().putLong(key, value).apply();
    }

    public static String getString(SharedPreferences sp, String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public static void putString(SharedPreferences sp, String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static int getInt(SharedPreferences sp, String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public static void putInt(SharedPreferences sp, String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static long getLong(SharedPreferences sp, String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public static void putLong(SharedPreferences sp, String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
