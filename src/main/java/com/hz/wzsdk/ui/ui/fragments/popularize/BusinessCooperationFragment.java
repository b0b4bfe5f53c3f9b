package com.hz.wzsdk.ui.ui.fragments.popularize;

import com.hz.wzsdk.ui.ui.fragments.WebPageFragment;

/**
 * The business cooperation page, at the address the page is opened with.
 */
public class BusinessCooperationFragment extends WebPageFragment {

    public static BusinessCooperationFragment newInstance() {
        return new BusinessCooperationFragment();
    }

    @Override
    protected String getTitle() {
        return "商务合作";
    }

    @Override
    protected String getUrl() {
        // The address is the quick parameter the page was opened with, used as it is.
        return getQuickParam();
    }
}
