package com.hz.wzsdk.core.bll;

/**
 * Keeps the run status of the app that hosts the SDK, as the host sets it (1 once the SDK is
 * pre-initialised).
 */
public class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    /**
     * Volatile, so a status set on one thread is seen by readers on other threads without a lock.
     */
    private volatile int appStatus;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
