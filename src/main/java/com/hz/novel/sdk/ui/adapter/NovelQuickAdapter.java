package com.hz.novel.sdk.ui.adapter;

import android.content.Context;

import com.hz.wzsdk.core.adapter.nodes.NodesQuickItemAdapter;

/**
 * The quick entries of the novel home in a grid.
 */
public class NovelQuickAdapter extends NodesQuickItemAdapter {

    /**
     * All grid behaviour is inherited; the context goes straight to the superclass.
     */
    public NovelQuickAdapter(Context context) {
        super(context);
    }
}
