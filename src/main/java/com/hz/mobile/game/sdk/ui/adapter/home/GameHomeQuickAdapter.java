package com.hz.mobile.game.sdk.ui.adapter.home;

import android.content.Context;

import com.hz.wzsdk.core.adapter.nodes.NodesQuickItemAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * The quick entries of the game home in a grid; invite entries carry the invite reward text.
 */
public class GameHomeQuickAdapter extends NodesQuickItemAdapter {

    /**
     * Only the item layout is chosen here; binding comes from NodesQuickItemAdapter.
     */
    public GameHomeQuickAdapter(Context context) {
        super(context, R.layout.hzwz_item_nodes_quick_tag);
    }
}
