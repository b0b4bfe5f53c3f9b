package com.hz.lib.xutil.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Keeps the stack of live activities and forwards every lifecycle event to the callbacks added
 * under a task name; a task added again under the same name replaces the earlier one.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    public interface ActivityLifeCallback {
        void onCreated(Activity activity, Bundle savedInstanceState);

        void onStarted(Activity activity);

        void onResumed(Activity activity);

        void onPaused(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }

    private final Stack<Activity> mActivityStack = new Stack<>();
    /**
     * LinkedHashMap dispatches in first-insertion order. Replacing a callback under an existing
     * name keeps the name's original place.
     */
    private final Map<String, ActivityLifeCallback> mTasks = new LinkedHashMap<>();
    private int mStartedCount;

    public synchronized void addTask(String name, ActivityLifeCallback callback) {
        mTasks.put(name, callback);
    }

    /**
     * Removes the callback added under the name, while it is still the one there.
     */
    public synchronized void removeTask(String name, ActivityLifeCallback callback) {
        // The two-argument remove removes only while this exact callback is mapped, so a stale
        // owner cannot drop a newer replacement.
        mTasks.remove(name, callback);
    }

    /**
     * The snapshot is taken under the lock, so callbacks can add or remove tasks during dispatch
     * without disturbing the loop.
     */
    private synchronized ActivityLifeCallback[] tasks() {
        return mTasks.values().toArray(new ActivityLifeCallback[0]);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityStack.add(activity);
        for (ActivityLifeCallback callback : tasks()) {
            callback.onCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and stopped events keep this count, so a value above 0 means some activity is
        // visible.
        mStartedCount++;
        for (ActivityLifeCallback callback : tasks()) {
            callback.onStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity moves to the top of the stack.
        mActivityStack.remove(activity);
        // Re-adding after removal moves the activity to the top and keeps it in the stack only
        // once.
        mActivityStack.add(activity);
        for (ActivityLifeCallback callback : tasks()) {
            callback.onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifeCallback callback : tasks()) {
            callback.onPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
        for (ActivityLifeCallback callback : tasks()) {
            callback.onStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityStack.remove(activity);
        for (ActivityLifeCallback callback : tasks()) {
            callback.onDestroyed(activity);
        }
    }

    /**
     * The most recently resumed activity that is still alive, or null.
     */
    public Activity getCurrentActivity() {
        // The top is the most recently resumed activity, or the newest created one if nothing has
        // resumed since.
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    public boolean isActivityExist(Class<?> cls) {
        for (Activity activity : mActivityStack) {
            // Exact class match only; subclasses do not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether at least one activity of the app is started (visible).
     */
    public boolean isRunningForeground() {
        return mStartedCount > 0;
    }

    public void finishAllActivity() {
        // Iterates a copy so changes to the stack during finishing do not disturb the loop.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once; the later destroy events find nothing left to remove.
        mActivityStack.clear();
    }
}
