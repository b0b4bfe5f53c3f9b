package com.hz.wzsdk.ui.ui.fragments.ranks.container;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.ui.ui.fragments.TabListFragment;
import com.hz.wzsdk.ui.ui.fragments.TabsFragment;
import com.hzappwz.wzsdkzip.R;

/**
 * The rich rank of the users, in the tabs today, yesterday, this week and this month.
 */
public class RichRankTabContainerFragment extends TabsFragment {

    public static RichRankTabContainerFragment newInstance() {
        return new RichRankTabContainerFragment();
    }

    @Override
    protected String[] initTabs() {
        // The string array sets the number of tabs. Each tab's index is sent as groupType, so the
        // array's order decides which period each index stands for.
        String[] titles = ResUtils.getStringArray(R.array.rank_day_spinner_context_2);
        for (int i = 0; i < titles.length; i++) {
            mFragments.add(TabListFragment.newInstance(TabListFragment.RICH_RANK, "groupType", i));
        }
        return titles;
    }
}
