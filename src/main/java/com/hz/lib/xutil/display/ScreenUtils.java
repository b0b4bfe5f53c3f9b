package com.hz.lib.xutil.display;

/**
 * Screen sizes.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth() {
        // Delegates, so both classes always return the same width.
        return DensityUtils.getScreenWidth();
    }
}
