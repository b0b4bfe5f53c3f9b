package com.hz.wzsdk.ui.entity.earn;

import java.io.Serializable;

/**
 * Detail of an app task: the app's name, package and version code, which decide its download
 * state.
 */
public class AppDetailBean implements Serializable {

    private String appName;
    private String packageName;
    /**
     * Text, not a number: parse it before comparing with an installed app's version code.
     */
    private String appVersionCode;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }
}
