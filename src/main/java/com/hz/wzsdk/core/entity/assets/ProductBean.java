/*
 * Extends AdAdapterBean and so is Serializable, letting a product row share a list with ad items;
 * hasAd is a flag as read, not computed here.
 */
package com.hz.wzsdk.core.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;

/**
 * A product (app or game) of the platform's lists.
 */
public class ProductBean extends AdAdapterBean {
    private int appId;
    private String appName;
    private String iconPath;
    private boolean hasAd;

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public boolean isHasAd() {
        return hasAd;
    }
}
