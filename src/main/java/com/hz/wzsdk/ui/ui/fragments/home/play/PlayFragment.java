package com.hz.wzsdk.ui.ui.fragments.home.play;

import com.hz.wzsdk.ui.ui.fragments.TabListFragment;
import com.hz.wzsdk.ui.ui.fragments.TabsFragment;

/**
 * The products the user is playing, in the tabs all, apps and games.
 */
public class PlayFragment extends TabsFragment {

    @Override
    protected String[] initTabs() {
        String[] titles = {"全部", "应用", "游戏"};
        // A tab's index is its type: 0 all, 1 apps, 2 games.
        for (int i = 0; i < titles.length; i++) {
            mFragments.add(TabListFragment.newInstance(TabListFragment.PLAYING, "type", i));
        }
        return titles;
    }
}
