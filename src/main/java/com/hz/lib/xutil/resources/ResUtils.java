/*
 * Resolves resource ids through the application context from XUtil, so values follow the
 * configuration and theme of that context and not those of an Activity.
 */
package com.hz.lib.xutil.resources;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hz.lib.xutil.XUtil;

/**
 * Reads the app's resources through the application context.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static String getString(int resId) {
        return XUtil.getContext().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return XUtil.getContext().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        // ContextCompat covers the API-level differences of getColor and resolves colors with the
        // context's theme.
        return ContextCompat.getColor(XUtil.getContext(), resId);
    }

    /**
     * The dimension in pixels.
     */
    public static float getDimens(int resId) {
        // The value is not rounded; for example, 10dp at a density of 2.75 gives 27.5.
        return XUtil.getContext().getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(XUtil.getContext(), resId);
    }
}
