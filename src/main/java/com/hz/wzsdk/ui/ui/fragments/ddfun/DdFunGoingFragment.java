package com.hz.wzsdk.ui.ui.fragments.ddfun;

import com.hz.wzsdk.ui.ui.fragments.WebPageFragment;

/**
 * The minute-earn partner page of the tasks under way, at the address the page is opened with.
 */
public class DdFunGoingFragment extends WebPageFragment {

    public static DdFunGoingFragment newInstance() {
        return new DdFunGoingFragment();
    }

    @Override
    protected String getTitle() {
        return "进行中";
    }

    @Override
    protected String getUrl() {
        // The quick parameter is used as the whole address, with no check and no fallback.
        return getQuickParam();
    }
}
