/*
 * Stand-in for the short-video earn SDK (ShortVideoSdk). init and open are only accepted: the real SDK
 * would show its video page on open once initialised with a non-empty user id. Nothing is shown.
 */
package com.shortvideo.sdk;

import android.app.Application;
import android.content.Context;

public class ShortVideoSdk {

    private static ShortVideoSdk sInstance;

    public static synchronized ShortVideoSdk getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new ShortVideoSdk();
        }
        return sInstance;
    }

    public synchronized void init(String userId, int activityType, double userExt, String extUserId, int mode) {
    }

    public synchronized void open(Context context) {
    }
}
