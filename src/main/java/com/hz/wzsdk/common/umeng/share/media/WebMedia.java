package com.hz.wzsdk.common.umeng.share.media;

/**
 * A web link to share: its page URL, title, description and thumbnail image URL.
 */
public class WebMedia {
    public String webUrl;
    public String title;
    public String desc;
    /**
     * Optional. Null or empty shares the link without an image.
     */
    public String thumb;
}
