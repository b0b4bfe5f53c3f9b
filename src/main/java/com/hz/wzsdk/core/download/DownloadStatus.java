package com.hz.wzsdk.core.download;

/**
 * State of an app the SDK offers for download.
 */
public enum DownloadStatus {
    /**
     * Installed in an older version than offered.
     */
    UPDATE,
    /**
     * Neither installed nor downloaded.
     */
    NOT_TASK,
    /**
     * Never returned by DownloadManager.getDownloadStatus.
     */
    DOWNLOADING,
    /**
     * Partly downloaded, not running.
     */
    PAUSE,
    /**
     * Downloaded and ready to install.
     */
    DOWNLOADED,
    /**
     * Installed in the offered version or a later one.
     */
    INSTALLED,
    /**
     * No longer offered.
     */
    OUT_SHELF
}
