/*
 * Stand-in for the Maidong task SDK (com.mdad.sdk.mduisdk.AdManager). init answers onSuccess on the main
 * thread when cid, key and user id are non-empty, otherwise onFailure with the name of the missing value;
 * the device id and extension it is given are only accepted. openH5Task, openNewsEarn and setH5Title are
 * only accepted: the real SDK would open its page (after a successful init); nothing is shown.
 */
package com.mdad.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdManager {

    private static AdManager sInstance;

    public static synchronized AdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdManager();
        }
        return sInstance;
    }

    public void init(Context context, String cid, String userId, String key, String deviceId, String extension,
                     final CommonCallBack callBack) {
        final String missing = TextUtils.isEmpty(cid) ? "cid" : TextUtils.isEmpty(key) ? "key"
                : TextUtils.isEmpty(userId) ? "userId" : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (missing == null) {
                    callBack.onSuccess("init success");
                } else {
                    callBack.onFailure(missing + " is empty");
                }
            }
        });
    }

    public synchronized void openH5Task(Activity activity, int type) {
    }

    public synchronized void openNewsEarn(Activity activity, int type) {
    }

    public synchronized void setH5Title(String title) {
    }
}
