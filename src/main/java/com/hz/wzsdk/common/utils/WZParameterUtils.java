package com.hz.wzsdk.common.utils;

import com.hz.sdk.core.api.HZParameter;

/**
 * The user's and the app's ids for pages and partner SDKs.
 */
public class WZParameterUtils {

    /**
     * The platform member id of the signed-in user ("" before the user info is loaded).
     */
    public static String getUId() {
        // Read on every call, not cached, so it follows changes of the signed-in user.
        return HZParameter.getMemberId();
    }

    /**
     * The host app's platform id.
     */
    public static String getAppid() {
        return HZParameter.getAppId();
    }
}
