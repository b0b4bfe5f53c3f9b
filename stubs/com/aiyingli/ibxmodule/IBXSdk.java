/*
 * Stand-in for the Aiyingli "play and earn" SDK (IBXSdk). init, setHighCostState and start are only
 * accepted: the real SDK would show its task page on a start after an init with a non-empty key, secret
 * and user id; nothing is shown.
 */
package com.aiyingli.ibxmodule;

import android.app.Activity;
import android.app.Application;

public class IBXSdk {

    private static final IBXSdk INSTANCE = new IBXSdk();

    public static IBXSdk getInstance() {
        return INSTANCE;
    }

    public synchronized IBXSdk init(Application application, String appKey, String userId, String deviceId, String appSecret) {
        return this;
    }

    public synchronized IBXSdk setHighCostState(boolean highCostState) {
        return this;
    }

    public synchronized void start(Activity activity) {
    }
}
