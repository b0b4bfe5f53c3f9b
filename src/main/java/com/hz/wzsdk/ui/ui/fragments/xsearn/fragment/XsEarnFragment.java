package com.hz.wzsdk.ui.ui.fragments.xsearn.fragment;

import com.hz.wzsdk.ui.ui.fragments.WebPageFragment;

/**
 * The fast-earn partner page, at the address the page is opened with.
 */
public class XsEarnFragment extends WebPageFragment {

    public static XsEarnFragment newInstance() {
        return new XsEarnFragment();
    }

    @Override
    protected String getTitle() {
        return "享速赚";
    }

    @Override
    protected String getUrl() {
        // The address is the quick parameter the page was opened with, used as it is.
        return getQuickParam();
    }
}
