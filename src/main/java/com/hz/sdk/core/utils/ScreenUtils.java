package com.hz.sdk.core.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen sizes in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The full width of the display.
     */
    public static int getScreenWidth(Context context) {
        // getRealSize counts the whole display, including system bars.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /**
     * The width the app can use, without system decorations.
     */
    public static int getAppScreenWidth(Context context) {
        // getSize leaves out the system decorations, so this can be smaller than getScreenWidth.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }
}
