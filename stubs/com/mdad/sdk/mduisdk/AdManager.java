/*
 * Stand-in for the Maidong task SDK (com.mdad.sdk.mduisdk.AdManager). init keeps the channel id, user,
 * key, device id and extension; with a non-empty cid, key and user id it answers onSuccess on the main
 * thread, otherwise onFailure with the name of the missing value. openH5Task, openNewsEarn and
 * setH5Title record the page that the real SDK would open (type and title); nothing is shown, and an
 * open before a successful init is ignored.
 */
package com.mdad.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdManager {

    private static AdManager sInstance;

    private boolean mInit;
    private String mCid;
    private String mUserId;
    private String mExtension;
    private int mOpenedType = -1;
    private String mOpenedPage;
    private String mTitle;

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
        synchronized (this) {
            mInit = missing == null;
            mCid = cid;
            mUserId = userId;
            mExtension = extension;
        }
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
        open("h5task", type);
    }

    public synchronized void openNewsEarn(Activity activity, int type) {
        open("newsearn", type);
    }

    public synchronized void setH5Title(String title) {
        mTitle = title;
    }

    private void open(String page, int type) {
        if (!mInit) {
            return;
        }
        mOpenedPage = page;
        mOpenedType = type;
    }

    public synchronized String getOpenedPage() {
        return mOpenedPage;
    }

    public synchronized int getOpenedType() {
        return mOpenedType;
    }

    public synchronized String getH5Title() {
        return mTitle;
    }
}
