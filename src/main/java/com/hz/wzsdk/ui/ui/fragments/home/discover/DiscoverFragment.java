package com.hz.wzsdk.ui.ui.fragments.home.discover;

import com.hz.wzsdk.ui.ui.fragments.TabListFragment;
import com.hz.wzsdk.ui.ui.fragments.TabsFragment;

/**
 * The discover tab: the hottest dynamics of the users and the rank of the users who earned most.
 */
public class DiscoverFragment extends TabsFragment {

    @Override
    protected String[] initTabs() {
        // Each list type goes with its own parameter name, and both tabs start at 0.
        mFragments.add(TabListFragment.newInstance(TabListFragment.DISCOVER, "type", 0));
        mFragments.add(TabListFragment.newInstance(TabListFragment.RICH_RANK, "groupType", 0));
        return new String[]{"最火动态", "赚钱排行"};
    }
}
