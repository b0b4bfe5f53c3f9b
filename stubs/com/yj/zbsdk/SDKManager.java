/*
 * Stand-in for the "help earn" task SDK (com.yj.zbsdk.SDKManager). builder(...).install() keeps the app
 * id, app key and title and makes the instance that get() returns; startSDk records the user and OAID
 * of the start when the SDK was installed with a non-empty app id and key and the user id is non-empty
 * (the real SDK opens its task page then; nothing is shown here).
 */
package com.yj.zbsdk;

import android.app.Application;
import android.text.TextUtils;

public class SDKManager {

    private static SDKManager sInstance;

    private final String mAppId;
    private final String mAppKey;
    private final String mAppTitle;
    private String mStartedUserId;
    private String mStartedOaid;

    private SDKManager(Builder builder) {
        mAppId = builder.mAppId;
        mAppKey = builder.mAppKey;
        mAppTitle = builder.mAppTitle;
    }

    public static Builder builder(Application application) {
        return new Builder(application);
    }

    public static synchronized SDKManager get() {
        return sInstance;
    }

    public synchronized void startSDk(String userId, String oaid) {
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mAppKey) || TextUtils.isEmpty(userId)) {
            return;
        }
        mStartedUserId = userId;
        mStartedOaid = oaid;
    }

    public synchronized String getStartedUserId() {
        return mStartedUserId;
    }

    public static class Builder {
        private final Application mApplication;
        private String mAppId;
        private String mAppKey;
        private String mAppTitle;

        Builder(Application application) {
            mApplication = application;
        }

        public Builder setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            mAppKey = appKey;
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            mAppTitle = appTitle;
            return this;
        }

        public void install() {
            synchronized (SDKManager.class) {
                sInstance = new SDKManager(this);
            }
        }
    }
}
