/*
 * Reports whether a newer version exists and whether it must be installed, with its id, name,
 * change notes and download link, all read-only.
 */
package com.hz.wzsdk.core.entity.upgrade;

import java.io.Serializable;

/**
 * The app's latest version (version/check): isUpdate 1 when newer, isForce 1 when required.
 */
public class VersionBean implements Serializable {
    private int isUpdate;
    private int isForce;
    /**
     * versionId is the number to compare; versionName is only the label shown.
     */
    private int versionId;
    private String versionName;
    private String updateContent;
    private String downloadUrl;

    public int getIsUpdate() {
        return isUpdate;
    }

    public int getIsForce() {
        return isForce;
    }

    public int getVersionId() {
        return versionId;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
