/*
 * Builds three list tabs of the hot rank, one for each title, each asking for its own type.
 */
package com.hz.wzsdk.ui.ui.fragments.ranks.container;

import com.hz.wzsdk.ui.ui.fragments.TabListFragment;
import com.hz.wzsdk.ui.ui.fragments.TabsFragment;

/**
 * The hot rank, in the tabs all, apps and games.
 */
public class HotRankTabContainerFragment extends TabsFragment {

    public static HotRankTabContainerFragment newInstance() {
        return new HotRankTabContainerFragment();
    }

    @Override
    protected String[] initTabs() {
        String[] titles = new String[]{"全部", "应用", "游戏"};
        for (int i = 0; i < titles.length; i++) {
            // The tab index is sent as type, so "全部" gets 0, "应用" 1 and "游戏" 2, and reordering the
            // titles changes what each tab requests.
            mFragments.add(TabListFragment.newInstance(TabListFragment.HOT_RANK, "type", i));
        }
        return titles;
    }
}
