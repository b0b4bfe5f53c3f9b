package com.hz.wzsdk.ui.ui.fragments.mine;

import com.hz.wzsdk.ui.ui.fragments.TabListFragment;
import com.hz.wzsdk.ui.ui.fragments.TabsFragment;

/**
 * The user's messages, in the tabs daily, system, official and activity; a message opens its
 * detail.
 */
public class MessageFragment extends TabsFragment {

    @Override
    protected String getTitle() {
        return "消息";
    }

    @Override
    protected String[] initTabs() {
        String[] titles = {"日常", "系统", "官方", "活动"};
        // The tab index is sent as the message type: 0 daily, 1 system, 2 official, 3 activity.
        // Reordering the titles changes which type each tab asks for.
        for (int i = 0; i < titles.length; i++) {
            mFragments.add(TabListFragment.newInstance(TabListFragment.MESSAGE, "type", i));
        }
        return titles;
    }
}
