/*
 * Stand-in for the Cocos Creator engine's Cocos2dxHelper: holds the engine activity and runs tasks
 * queued for the engine's GL thread. With no renderer here, the queue is the main thread's: each task is
 * posted to it and runs in order.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {

    private static final Handler sGLHandler = new Handler(Looper.getMainLooper());
    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void runOnGLThread(Runnable runnable) {
        sGLHandler.post(runnable);
    }
}
