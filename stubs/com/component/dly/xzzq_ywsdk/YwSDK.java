/*
 * Stand-in for the Yuwan task-wall SDK (YwSDK). init keeps the user id it is given (the OAID is only
 * accepted); it counts as initialised when app key and app id are non-empty. Nothing is shown.
 */
package com.component.dly.xzzq_ywsdk;

import android.app.Application;
import android.text.TextUtils;

public class YwSDK {

    private static String sUserId;
    private static boolean sInit;

    public static synchronized void init(Application application, String appKey, String appId, String userId, String oaid) {
        sUserId = userId;
        sInit = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appId);
    }

    public static synchronized boolean isInit() {
        return sInit;
    }

    public static synchronized String getUserId() {
        return sUserId;
    }
}
