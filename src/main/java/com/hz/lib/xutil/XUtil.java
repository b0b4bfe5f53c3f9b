package com.hz.lib.xutil;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.app.AppUtils;

import java.util.List;

/**
 * Holds the application context and the activity tracker of the utility library; init must run
 * once from the Application before the other utilities are used.
 */
public final class XUtil {

    private static Context sContext;
    private static ActivityLifecycleHelper sActivityLifecycleHelper;
    /**
     * Bound to the main looper when the class loads, so runOnUiThread works from any thread, even
     * before init.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private XUtil() {
    }

    public static void init(Application application) {
        // Keeps the application context, not an activity, in the static field.
        sContext = application.getApplicationContext();
        // Registering only once keeps a repeated init from delivering every lifecycle event twice.
        if (sActivityLifecycleHelper == null) {
            sActivityLifecycleHelper = new ActivityLifecycleHelper();
            application.registerActivityLifecycleCallbacks(sActivityLifecycleHelper);
        }
        AppUtils.recordFirstLaunch();
    }

    public static Context getContext() {
        // Fails loudly instead of handing out null when init has not run.
        if (sContext == null) {
            throw new IllegalStateException("XUtil.init(application) has not been called");
        }
        return sContext;
    }

    public static ActivityLifecycleHelper getActivityLifecycleHelper() {
        return sActivityLifecycleHelper;
    }

    /**
     * Posts the runnable to the main thread's queue.
     */
    public static void runOnUiThread(Runnable runnable) {
        // Always posts, even when already on the main thread, so the runnable runs later rather
        // than inline.
        sMainHandler.post(runnable);
    }

    /**
     * Whether the top activity of this app's foreground task is the class with this name.
     */
    public static boolean isForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Only the first task is checked. On API 21 and later getRunningTasks returns only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        // Compares the fully qualified class name.
        return top != null && className.equals(top.getClassName());
    }
}
