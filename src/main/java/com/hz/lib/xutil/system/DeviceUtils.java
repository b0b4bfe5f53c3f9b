package com.hz.lib.xutil.system;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import com.hz.lib.xutil.XUtil;

/**
 * Device facts and the vibrator.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceModel() {
        // The end-user visible model name.
        return Build.MODEL;
    }

    /**
     * A short (50 ms) vibration; needs the VIBRATE permission.
     */
    public static void vibratorShort() {
        Vibrator vibrator = (Vibrator) XUtil.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator service skip silently.
        if (vibrator != null) {
            vibrator.vibrate(50);
        }
    }
}
