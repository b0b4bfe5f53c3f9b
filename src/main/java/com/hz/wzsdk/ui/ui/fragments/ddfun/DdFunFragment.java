package com.hz.wzsdk.ui.ui.fragments.ddfun;

import com.hz.wzsdk.ui.ui.fragments.WebPageFragment;

/**
 * The minute-earn partner page, at the address the page is opened with.
 */
public class DdFunFragment extends WebPageFragment {

    public static DdFunFragment newInstance() {
        return new DdFunFragment();
    }

    @Override
    protected String getTitle() {
        return "分分钟";
    }

    @Override
    protected String getUrl() {
        // The quick parameter is used as the whole address, with no check and no fallback.
        return getQuickParam();
    }
}
