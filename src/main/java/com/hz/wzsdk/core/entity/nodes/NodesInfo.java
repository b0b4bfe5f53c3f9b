/*
 * Names the app behind a task node by id, name and icon path.
 */
package com.hz.wzsdk.core.entity.nodes;

import java.io.Serializable;

/**
 * The app of a task node.
 */
public class NodesInfo implements Serializable {
    private int appId;
    private String appName;
    private String iconPath;

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * The only setter, so appName is the one field a caller can overwrite once the object is
     * filled.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconPath() {
        return iconPath;
    }
}
