/*
 * Turns a WebMedia into a Umeng web card and sends it through a ShareAction for one platform; the
 * outcome reaches the caller only through the listener.
 */
package com.hz.wzsdk.common.umeng.share;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.wzsdk.common.umeng.share.media.WebMedia;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares through Umeng share.
 */
public class UMShareWrapper {

    /**
     * Shares the web link to the platform; the listener hears start, result, error and cancel.
     */
    public static void share(Activity activity, SHARE_MEDIA platform, WebMedia media, UMShareListener listener) {
        // media must not be null, because its fields are read directly.
        UMWeb web = new UMWeb(media.webUrl);
        web.setTitle(media.title);
        web.setDescription(media.desc);
        // The thumbnail is optional: a null or empty thumb gives a card with no image rather than
        // a UMImage built from nothing.
        if (!TextUtils.isEmpty(media.thumb)) {
            web.setThumb(new UMImage(activity, media.thumb));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }
}
