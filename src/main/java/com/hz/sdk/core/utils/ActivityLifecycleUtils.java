/*
 * Keeps a list of live activities ordered by their last creation or resume, so getTopActivity can
 * return the foreground one. All access to the list is synchronized on the single instance.
 */
package com.hz.sdk.core.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hz.sdk.core.SDKCore;

import java.util.LinkedList;

/**
 * Follows the app's activities from the moment it is first used; getInstance registers it on the
 * application of SDKCore's context.
 */
public final class ActivityLifecycleUtils implements Application.ActivityLifecycleCallbacks {

    private static ActivityLifecycleUtils sInstance;
    private final LinkedList<Activity> mActivities = new LinkedList<>();

    private ActivityLifecycleUtils() {
    }

    public static synchronized ActivityLifecycleUtils getInstance() {
        // Registration happens once, on the first call; activities already running then enter the
        // list only when they are next resumed. The cast requires the application context to be an
        // Application.
        if (sInstance == null) {
            sInstance = new ActivityLifecycleUtils();
            ((Application) SDKCore.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    /**
     * The most recently resumed activity that is not finishing, or null.
     */
    public synchronized Activity getTopActivity() {
        // Walks back from the newest entry, skipping activities that are finishing but not yet
        // destroyed.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps each activity in the list only once and moves it to the end, the
        // newest position.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Dropping destroyed activities keeps the list from holding references to them.
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
