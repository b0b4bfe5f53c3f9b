package com.hz.wzsdk.common.utils;

import android.os.Environment;

import com.hz.sdk.core.SDKCore;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * Downloads files with FileDownloader.
 */
public class FileDownUtils {

    /**
     * Starts downloading the URL into the file path; the listener hears the progress and the end.
     */
    public static void startDownFile(String url, String path, FileDownloadListener listener) {
        // setup runs before getImpl on every call, so callers need no separate initialisation.
        FileDownloader.setup(SDKCore.getContext());
        FileDownloader.getImpl().create(url).setPath(path).setListener(listener).start();
    }

    /**
     * A new file path in the pictures folder, named by the current time.
     */
    public static String getDownPathByName() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Unique only to the millisecond, so two calls in the same millisecond return the same
        // path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
