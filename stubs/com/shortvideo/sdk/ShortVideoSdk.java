/*
 * Stand-in for the short-video earn SDK (ShortVideoSdk). init keeps the user id, activity type, user
 * ratio and external user id; open records the open that the real SDK would show its video page for when
 * the SDK was initialised with a non-empty user id. Nothing is shown.
 */
package com.shortvideo.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public class ShortVideoSdk {

    private static ShortVideoSdk sInstance;

    private String mUserId;
    private int mActivityType;
    private double mUserExt;
    private String mExtUserId;
    private int mOpenCount;

    public static synchronized ShortVideoSdk getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new ShortVideoSdk();
        }
        return sInstance;
    }

    public synchronized void init(String userId, int activityType, double userExt, String extUserId, int mode) {
        mUserId = userId;
        mActivityType = activityType;
        mUserExt = userExt;
        mExtUserId = extUserId;
    }

    public synchronized void open(Context context) {
        if (!TextUtils.isEmpty(mUserId)) {
            mOpenCount++;
        }
    }

    public synchronized int getOpenCount() {
        return mOpenCount;
    }

    public synchronized int getActivityType() {
        return mActivityType;
    }
}
