package com.hz.sdk.core.utils;

import android.content.Context;

/**
 * Unit conversions.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which the
        // cast turns into 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
