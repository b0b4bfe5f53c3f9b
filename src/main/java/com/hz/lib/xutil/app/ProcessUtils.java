/*
 * Finds the current process's name by matching this process id among the running app processes.
 * The app's main process is the one whose name equals the package name.
 */
package com.hz.lib.xutil.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.hz.lib.xutil.XUtil;

import java.util.List;

/**
 * Process helpers.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * Whether this process is the app's main process, whose name is the package name.
     */
    public static boolean isMainProcess() {
        Context context = XUtil.getContext();
        // The package name is on the left, so a null process name gives false instead of an
        // exception.
        return context.getPackageName().equals(getCurrentProcessName(context));
    }

    private static String getCurrentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing activity manager or process list skips the search and goes straight to the
        // fallback.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only the entry with this process's own pid counts; the other processes of the
                // app are passed over.
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // When the lookup finds nothing, the answer comes from the application-level process name
        // in the manifest, not from this process's own entry.
        return context.getApplicationInfo().processName;
    }
}
