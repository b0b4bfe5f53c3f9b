package com.hz.wzsdk.ui.ui.fragments.product;

import com.hz.wzsdk.ui.ui.fragments.TabsFragment;

/**
 * The products of the platform, in the tabs apps (type 1) and games (type 2).
 */
public class ProductFragment extends TabsFragment {

    @Override
    protected String getTitle() {
        return "任务";
    }

    @Override
    protected String[] initTabs() {
        // Tabs must follow the order of the titles: type 1 apps first, type 2 games second.
        mFragments.add(ProductTabFragment.newInstance(1));
        mFragments.add(ProductTabFragment.newInstance(2));
        return new String[]{"应用", "游戏"};
    }
}
