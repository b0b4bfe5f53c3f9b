/*
 * Stand-in for Umeng share's ShareAction. share hands the media to no outside app and shows nothing; it
 * answers the callback on the main thread as the real SDK does for a finished share: onStart then
 * onResult with the platform. Without a platform, or without media (an image whose file exists, or a web link
 * with a url), it answers onError instead. The last shared media and platform are kept.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static Object sLastMedia;
    private static SHARE_MEDIA sLastPlatform;

    private Object mMedia;
    private boolean mHasMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage media) {
        mMedia = media;
        // An image built from a url has no file, so share answers onError here, while the real SDK
        // shares url images.
        mHasMedia = media != null && media.getFile() != null && media.getFile().exists();
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        mHasMedia = media != null && media.getUrl() != null && !media.getUrl().isEmpty();
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        final boolean valid = platform != null && mHasMedia;
        if (valid) {
            synchronized (ShareAction.class) {
                sLastMedia = mMedia;
                sLastPlatform = platform;
            }
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onStart(platform);
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, new IllegalArgumentException(platform == null ? "no platform" : "no media to share"));
                }
            }
        });
    }

    public static synchronized SHARE_MEDIA getLastPlatform() {
        return sLastPlatform;
    }

    public static synchronized Object getLastMedia() {
        return sLastMedia;
    }
}
