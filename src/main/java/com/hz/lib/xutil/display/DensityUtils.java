package com.hz.lib.xutil.display;

import com.hz.lib.xutil.XUtil;

/**
 * Display metrics of the app's resources.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * The display width in pixels.
     */
    public static int getScreenWidth() {
        // Read on every call, so it follows the current metrics.
        return XUtil.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
