/*
 * Stand-in for the Android_CN_OAID library's DeviceIdentifier. register records the application it was
 * called with; no vendor OAID service is bound, so no OAID is obtained here (the project reads its OAID
 * through its own OaidHelper).
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {

    private static Application sApplication;

    public static void register(Application application) {
        sApplication = application;
    }

    public static boolean isRegistered() {
        return sApplication != null;
    }
}
