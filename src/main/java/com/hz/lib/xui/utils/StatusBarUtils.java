/*
 * Sets or clears only the light-status-bar bit of the decor view's system UI flags and keeps the
 * other bits as they were.
 */
package com.hz.lib.xui.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar icon colour: dark mode gives light (white) icons, light mode gives dark icons.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        // The flag exists only from API 23 (M); below that, or with a null activity, the call does
        // nothing.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags first, so flags such as fullscreen or layout flags stay set.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
