package com.selsanix.cocos.creator.bridge;

import android.app.Application;

import com.hz.wzsdk.core.api.WZSDK;

/**
 * The app: pre-initialises the SDK with the app's platform id and channel.
 */
public class HZWzApplication extends Application {

    private static final int APP_ID = 1;
    private static final String CHANNEL_ID = "1";

    @Override
    public void onCreate() {
        super.onCreate();
        // Pre-initialising in the application's onCreate makes the SDK ready before any activity
        // starts.
        WZSDK.preInit(this, APP_ID, CHANNEL_ID);
    }
}
