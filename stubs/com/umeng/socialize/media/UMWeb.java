/*
 * Stand-in for Umeng share's web-link media: the url to share; its title, description and thumbnail are
 * only accepted.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String mUrl;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }

    public String getUrl() {
        return mUrl;
    }
}
