package com.hz.sdk.core.utils;

import android.os.Build;

/**
 * The device maker's system.
 */
public final class RomUtils {

    private RomUtils() {
    }

    public static boolean isHuawei() {
        // The checks ignore case, so "HUAWEI" or "Honor" also match; Honor is recognized by brand
        // only, not by manufacturer.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND)
                || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
