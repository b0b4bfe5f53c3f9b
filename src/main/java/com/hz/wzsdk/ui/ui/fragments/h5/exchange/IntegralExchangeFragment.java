package com.hz.wzsdk.ui.ui.fragments.h5.exchange;

import com.hz.lib.xutil.common.RegexUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.ui.ui.fragments.WebPageFragment;

/**
 * The points exchange web page: the address the page is opened with, or else the SDK's main web
 * page.
 */
public class IntegralExchangeFragment extends WebPageFragment {

    public static IntegralExchangeFragment newInstance() {
        return new IntegralExchangeFragment();
    }

    @Override
    protected String getTitle() {
        return "积分兑换";
    }

    @Override
    protected String getUrl() {
        // Only a quick parameter that passes the URL check is used; anything else falls back to
        // the main web page.
        return RegexUtils.isURL(getQuickParam()) ? getQuickParam()
                : ContentConfig.mBaseFinalBean.getWebUrlConstants().getWeb_main();
    }
}
