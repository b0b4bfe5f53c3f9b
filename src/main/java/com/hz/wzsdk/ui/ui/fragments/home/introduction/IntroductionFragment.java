package com.hz.wzsdk.ui.ui.fragments.home.introduction;

import android.os.Bundle;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.ui.ui.fragments.WebPageFragment;

/**
 * The earning guide web page: a tab of the home page, or a page of its own with a title bar.
 */
public class IntroductionFragment extends WebPageFragment {

    private static final String ALONE = "alone";

    public static IntroductionFragment newInstance() {
        // Without arguments it is the tab form of the home page, with no title.
        return newInstance(false);
    }

    /**
     * @param alone true for a page of its own, with a title bar
     */
    public static IntroductionFragment newInstance(boolean alone) {
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ALONE, alone);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        // A null title marks the tab form, which has no title bar of its own.
        return getSupportArguments().getBoolean(ALONE) ? "赚钱攻略" : null;
    }

    @Override
    protected String getUrl() {
        return ContentConfig.mBaseFinalBean.getWebUrlConstants().getIntroduction_url();
    }
}
