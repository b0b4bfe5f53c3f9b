package com.hz.lib.xutil.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;

/**
 * Facts about this app and other installed apps, read through the package manager.
 */
public final class AppUtils {

    /**
     * Shared by recordFirstLaunch and getAppFristLaunchTime.
     */
    private static final String SP_FIRST_LAUNCH_TIME = "app_first_launch_time";

    private AppUtils() {
    }

    private static Context context() {
        return XUtil.getContext();
    }

    public static boolean isInstallApp(String packageName) {
        // Null or empty gives false without asking the package manager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Flags 0: only the package's existence matters.
            context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the launcher activity of the given app in a new task; does nothing when it has none.
     */
    public static void launchApp(String packageName) {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        // NEW_TASK is required because the start comes from the application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    /**
     * Same result as getPackageName.
     */
    public static String getAppPackageName() {
        return context().getPackageName();
    }

    public static String getAppName() {
        ApplicationInfo info = context().getApplicationInfo();
        return String.valueOf(info.loadLabel(context().getPackageManager()));
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static long getAppVersionCode() {
        PackageInfo info = packageInfo();
        if (info == null) {
            // -1 means the package info could not be read.
            return -1;
        }
        // From API 28 the long version code also carries the major version. Older versions only
        // have the int field.
        return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
    }

    public static boolean isAppDebug() {
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The application meta-data value under key as a string, or null when absent.
     */
    public static String getStringValueInMetaData(String key) {
        try {
            ApplicationInfo info = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Any meta-data type becomes text through String.valueOf; an integer 123 gives "123".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Stores the current time as the first launch time unless one is stored already.
     */
    public static void recordFirstLaunch() {
        // 0 means nothing is stored, so a stored time is never 0.
        if (SPUtils.getLong(SP_FIRST_LAUNCH_TIME, 0) == 0) {
            SPUtils.putLong(SP_FIRST_LAUNCH_TIME, System.currentTimeMillis());
        }
    }

    /**
     * The time in ms of the app's first launch on this device.
     */
    public static long getAppFristLaunchTime() {
        // Records first, so this never returns 0, even when init has not recorded a time yet.
        recordFirstLaunch();
        return SPUtils.getLong(SP_FIRST_LAUNCH_TIME, 0);
    }
}
