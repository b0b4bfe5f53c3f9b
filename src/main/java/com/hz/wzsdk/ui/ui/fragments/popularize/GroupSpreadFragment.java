package com.hz.wzsdk.ui.ui.fragments.popularize;

import com.hz.wzsdk.ui.ui.fragments.WebPageFragment;

/**
 * The group leader recruitment page, at the address the page is opened with.
 */
public class GroupSpreadFragment extends WebPageFragment {

    public static GroupSpreadFragment newInstance() {
        return new GroupSpreadFragment();
    }

    @Override
    protected String getTitle() {
        return "组长招募";
    }

    @Override
    protected String getUrl() {
        // The address is the quick parameter the page was opened with, used as it is.
        return getQuickParam();
    }
}
