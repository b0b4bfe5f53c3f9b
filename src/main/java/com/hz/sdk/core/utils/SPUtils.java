/*
 * Wraps one private SharedPreferences file, opened on the first getInstance call from the SDK
 * core's context, with typed puts and gets. Each put goes through apply, so the write reaches disk
 * in the background while later reads in this process already see the new value.
 */
package com.hz.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.sdk.core.SDKCore;

/**
 * The core SDK's preference file.
 */
public final class SPUtils {

    public static final String SP_NAME = "hz_sdk_core";
    private static SPUtils sInstance;
    private final SharedPreferences mSp;

    private SPUtils(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling it first at the same time cannot build two
     * instances. SDKCore must already hold a context at that first call, because the one instance
     * is built from it.
     */
    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils(SDKCore.getContext());
        }
        return sInstance;
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    /**
     * Unlike the other getters, this one takes no default: a missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return mSp.getBoolean(key, false);
    }

    public int getInt(String key, int defaultValue) {
        return mSp.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mSp.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }
}
