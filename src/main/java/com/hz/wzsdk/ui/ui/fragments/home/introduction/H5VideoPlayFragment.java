/*
 * Shows a video web page whose address comes from the argument of newInstance, with the configured
 * video page as the fallback.
 */
package com.hz.wzsdk.ui.ui.fragments.home.introduction;

import android.os.Bundle;

import com.hz.lib.xutil.common.RegexUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.ui.ui.fragments.WebPageFragment;

/**
 * The short-video web page: the address the page is opened with, or else the SDK's video page.
 */
public class H5VideoPlayFragment extends WebPageFragment {

    private static final String URL = "url";

    public static H5VideoPlayFragment newInstance(String url) {
        H5VideoPlayFragment fragment = new H5VideoPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "小视频";
    }

    @Override
    protected String getUrl() {
        String url = getSupportArguments().getString(URL);
        // Any value that RegexUtils does not accept as a URL, such as an empty string or a bare
        // path, falls back to the configured video address.
        return RegexUtils.isURL(url) ? url : ContentConfig.mBaseFinalBean.getWebUrlConstants().getH5videoplay_url();
    }
}
