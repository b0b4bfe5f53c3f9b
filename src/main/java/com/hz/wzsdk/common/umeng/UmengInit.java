package com.hz.wzsdk.common.umeng;

import android.app.Application;

import com.hz.sdk.core.api.HZParameter;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the Umeng SDKs (share, crash, one-click login) for the app.
 */
public class UmengInit {

    /**
     * Initialises Umeng with the app key of the manifest meta-data (UMENG_APPKEY) and the app's
     * channel.
     */
    public static void init(Application application) {
        // The app key is null and read from the manifest. The last argument, the push secret, is
        // null.
        UMConfigure.init(application, null, HZParameter.getChannelId(), UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
