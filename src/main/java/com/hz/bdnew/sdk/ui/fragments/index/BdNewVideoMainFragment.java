package com.hz.bdnew.sdk.ui.fragments.index;

import com.hz.bdnew.sdk.utils.BdNewUtils;

/**
 * The news video tab: the feed of the first video channel.
 */
public class BdNewVideoMainFragment extends BdNewTempListFragment {

    @Override
    protected int getDefaultChannelId() {
        // The first video channel, in place of the first news channel; videoItemKey must not be
        // empty.
        return BdNewUtils.videoItemKey[0];
    }
}
