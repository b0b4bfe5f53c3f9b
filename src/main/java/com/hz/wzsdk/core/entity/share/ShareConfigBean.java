/*
 * Carries what a share sends: the app it is for (id and package), a title, description, icon and
 * image, and the link with its own share title and share description.
 */
package com.hz.wzsdk.core.entity.share;

import java.io.Serializable;

/**
 * What a share sends: the link and its texts and image.
 */
public class ShareConfigBean implements Serializable {
    private int appId;
    private String packageName;
    private String title;
    private String desc;
    private String iconPath;
    private String imgPath;
    /**
     * shareUrl, shareTitle and shareDesc are kept apart from title and desc; of the three, only
     * shareUrl has a setter.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;

    public int getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title and desc can be overwritten, so a caller can adjust the texts before sharing.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }
}
