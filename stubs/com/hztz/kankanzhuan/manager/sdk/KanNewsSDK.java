/*
 * Stand-in for the "kan news, earn" SDK (KanNewsSDK). init records the call; startKanNewActivity keeps
 * the user id, app key and title of the last start when both ids are non-empty (the real SDK opens its
 * news page then; this stand-in opens nothing) and ignores a start with an empty id.
 */
package com.hztz.kankanzhuan.manager.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public class KanNewsSDK {

    private static final KanNewsSDK INSTANCE = new KanNewsSDK();
    private static Application sApplication;

    private String mUserId;
    private String mAppKey;
    private String mTitle;

    public static void init(Application application) {
        sApplication = application;
    }

    public static KanNewsSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void startKanNewActivity(Context context, String userId, String appKey, String title,
                                                 boolean showBack, boolean fullScreen) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appKey)) {
            return;
        }
        mUserId = userId;
        mAppKey = appKey;
        mTitle = title;
    }

    public synchronized String getStartedUserId() {
        return mUserId;
    }

    public synchronized String getStartedTitle() {
        return mTitle;
    }
}
