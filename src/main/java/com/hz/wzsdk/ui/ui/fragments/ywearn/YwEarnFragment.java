package com.hz.wzsdk.ui.ui.fragments.ywearn;

import com.hz.wzsdk.ui.ui.fragments.WebPageFragment;

/**
 * The Q-diamond earn partner page, at the address the page is opened with.
 */
public class YwEarnFragment extends WebPageFragment {

    public static YwEarnFragment newInstance() {
        return new YwEarnFragment();
    }

    @Override
    protected String getTitle() {
        return "Q钻赚";
    }

    @Override
    protected String getUrl() {
        // The address is the quick parameter the page was opened with, used as it is.
        return getQuickParam();
    }
}
