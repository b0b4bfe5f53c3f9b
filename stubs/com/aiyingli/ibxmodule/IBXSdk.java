/*
 * Stand-in for the Aiyingli "play and earn" SDK (IBXSdk). init keeps the app key, user id, device id and
 * app secret and counts as initialised when key, secret and user id are non-empty; setHighCostState keeps
 * the flag. start records the start that the real SDK would show its task page for; nothing is shown,
 * and a start before a successful init is ignored.
 */
package com.aiyingli.ibxmodule;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

public class IBXSdk {

    private static final IBXSdk INSTANCE = new IBXSdk();

    private boolean mInit;
    private String mAppKey;
    private String mUserId;
    private String mDeviceId;
    private boolean mHighCostState;
    private int mStartCount;

    public static IBXSdk getInstance() {
        return INSTANCE;
    }

    public synchronized IBXSdk init(Application application, String appKey, String userId, String deviceId, String appSecret) {
        mAppKey = appKey;
        mUserId = userId;
        mDeviceId = deviceId;
        mInit = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret) && !TextUtils.isEmpty(userId);
        return this;
    }

    public synchronized IBXSdk setHighCostState(boolean highCostState) {
        mHighCostState = highCostState;
        return this;
    }

    public synchronized void start(Activity activity) {
        if (mInit) {
            mStartCount++;
        }
    }

    public synchronized int getStartCount() {
        return mStartCount;
    }
}
