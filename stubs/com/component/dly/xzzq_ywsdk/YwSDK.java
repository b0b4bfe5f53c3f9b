/*
 * Stand-in for the Yuwan task-wall SDK (YwSDK). init keeps the app key, app id, user id and OAID it is
 * given; it counts as initialised when app key and app id are non-empty. Nothing is shown.
 */
package com.component.dly.xzzq_ywsdk;

import android.app.Application;
import android.text.TextUtils;

public class YwSDK {

    private static String sAppKey;
    private static String sAppId;
    private static String sUserId;
    private static String sOaid;
    private static boolean sInit;

    public static synchronized void init(Application application, String appKey, String appId, String userId, String oaid) {
        sAppKey = appKey;
        sAppId = appId;
        sUserId = userId;
        sOaid = oaid;
        sInit = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appId);
    }

    public static synchronized boolean isInit() {
        return sInit;
    }

    public static synchronized String getUserId() {
        return sUserId;
    }
}
