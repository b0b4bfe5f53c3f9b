/*
 * Stand-in for Umeng share's image media: the image file (or image url) to share; its thumbnail is only
 * accepted.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    private final File mFile;
    private String mUrl;

    public UMImage(Context context, File file) {
        mFile = file;
    }

    public UMImage(Context context, String url) {
        mFile = null;
        mUrl = url;
    }

    public void setThumb(UMImage thumb) {
    }

    public File getFile() {
        return mFile;
    }

    public String getUrl() {
        return mUrl;
    }
}
