/*
 * Stand-in for Umeng share's image media: the image file to share and its thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    private final File mFile;
    private UMImage mThumb;

    public UMImage(Context context, File file) {
        mFile = file;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public File getFile() {
        return mFile;
    }

    public UMImage getThumb() {
        return mThumb;
    }
}
