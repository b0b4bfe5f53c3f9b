package com.hz.bqgame.sdk.ui.adapter;

import android.content.Context;

import com.hz.wzsdk.core.adapter.nodes.NodesQuickItemAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * The quick entries of the mini game home in a grid; invite entries carry the invite reward text.
 */
public class BqGameQuickAdapter extends NodesQuickItemAdapter {

    /**
     * Only the item layout is chosen here; everything else comes from NodesQuickItemAdapter.
     */
    public BqGameQuickAdapter(Context context) {
        super(context, R.layout.hzwz_item_nodes_quick_tag);
    }
}
