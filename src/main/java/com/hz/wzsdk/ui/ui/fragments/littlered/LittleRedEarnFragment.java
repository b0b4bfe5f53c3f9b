package com.hz.wzsdk.ui.ui.fragments.littlered;

import com.hz.wzsdk.ui.ui.fragments.WebPageFragment;

/**
 * The little-red-flower earn page, at the address the page is opened with.
 */
public class LittleRedEarnFragment extends WebPageFragment {

    public static LittleRedEarnFragment newInstance() {
        return new LittleRedEarnFragment();
    }

    @Override
    protected String getTitle() {
        return "小红花";
    }

    /**
     * The address is the quick parameter the page was opened with, used as it is.
     */
    @Override
    protected String getUrl() {
        return getQuickParam();
    }
}
