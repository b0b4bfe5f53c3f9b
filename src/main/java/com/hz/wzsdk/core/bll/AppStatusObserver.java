package com.hz.wzsdk.core.bll;

/**
 * Hears the status changes of {@link AppEventManager}.
 */
public interface AppStatusObserver {

    /**
     * The manager is idle again: no popup or ad holds the screen.
     */
    void changeToIdle();

    /**
     * The status asked for in {@link AppEventManager#setNewStatus}.
     */
    void changeToStatus(AppEventManager.AppStatus newStatus);
}
