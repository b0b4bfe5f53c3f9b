/*
 * Stand-in for the "help earn" task SDK (com.yj.zbsdk.SDKManager). builder(...).install() makes the
 * instance that get() returns (get() gives null before that); the app id, app key and title given to the
 * builder and startSDk are only accepted: the real SDK opens its task page on a start when installed with
 * a non-empty app id and key and given a non-empty user id; nothing is shown here.
 */
package com.yj.zbsdk;

import android.app.Application;

public class SDKManager {

    private static SDKManager sInstance;

    private SDKManager() {
    }

    public static Builder builder(Application application) {
        return new Builder();
    }

    public static synchronized SDKManager get() {
        return sInstance;
    }

    public synchronized void startSDk(String userId, String oaid) {
    }

    public static class Builder {

        Builder() {
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            return this;
        }

        public void install() {
            synchronized (SDKManager.class) {
                sInstance = new SDKManager();
            }
        }
    }
}
