package com.hz.wzsdk.core.download;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * Sets up FileDownloader for the SDK and names where the apps it downloads are stored: one apk
 * per app name in the app's download folder.
 */
public class FileDownloadHelper {

    private static final FileDownloadHelper INSTANCE = new FileDownloadHelper();

    private Context mContext;

    private FileDownloadHelper() {
    }

    public static FileDownloadHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // The Application is kept, so the singleton holds no activity; getApkFile returns null
        // until this has run.
        mContext = application;
        // FileDownloader must be set up before any download is started.
        FileDownloader.setup(application);
    }

    /**
     * The apk file of the app, or null before {@link #init}.
     */
    public File getApkFile(String appName) {
        if (mContext == null) {
            return null;
        }
        // One path per name, e.g. appName "demo" gives Download/demo.apk; apps sharing an appName
        // share one file.
        return new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appName + ".apk");
    }
}
