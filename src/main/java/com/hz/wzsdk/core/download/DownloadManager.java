package com.hz.wzsdk.core.download;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

/**
 * Works out the state of an offered app from the installed packages and the files that
 * {@link FileDownloadHelper} keeps.
 */
public class DownloadManager {

    public static final DownloadManager instance = new DownloadManager();

    private DownloadManager() {
    }

    /**
     * INSTALLED when the package is installed in the offered version or later, UPDATE when in an
     * older one; else DOWNLOADED when its apk is complete, PAUSE when only part of it is there, and
     * NOT_TASK otherwise.
     */
    public DownloadStatus getDownloadStatus(String packageName, String appName, int versionCode) {
        // With no package name the install check is skipped and the state comes from files alone.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo info = XUtil.getContext().getPackageManager().getPackageInfo(packageName, 0);
                // getLongVersionCode exists from API 28 (P); older devices only have the int
                // versionCode.
                long installed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
                // An equal version counts as installed, so only a strictly older install is
                // reported as UPDATE.
                return installed >= versionCode ? DownloadStatus.INSTALLED : DownloadStatus.UPDATE;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        File apk = FileDownloadHelper.getInstance().getApkFile(appName);
        // Null only before FileDownloadHelper.init, when no download state can be known.
        if (apk == null) {
            return DownloadStatus.NOT_TASK;
        }
        if (apk.exists()) {
            return DownloadStatus.DOWNLOADED;
        }
        // An unfinished FileDownloader download lives at its temp path, so only that file marks a
        // partial apk.
        if (new File(FileDownloadUtils.getTempPath(apk.getAbsolutePath())).exists()) {
            return DownloadStatus.PAUSE;
        }
        return DownloadStatus.NOT_TASK;
    }
}
