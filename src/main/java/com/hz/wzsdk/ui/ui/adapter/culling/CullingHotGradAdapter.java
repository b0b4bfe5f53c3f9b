/*
 * Fills a grid of products for the culling page: each cell, inflated from the quick-entry layout
 * by the grid base adapter, gets the product's icon loaded through GlideUtils and its app name as
 * the title.
 */
package com.hz.wzsdk.ui.ui.adapter.culling;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.ui.ui.adapter.GridBaseAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * Grid of hot products: icon and name.
 */
public class CullingHotGradAdapter extends GridBaseAdapter<ProductBean> {

    public CullingHotGradAdapter(Context context) {
        // Shares the quick-entry cell layout with the quick, recommend and mine entry adapters, so
        // the icon and title ids used below must stay in that layout.
        super(context, R.layout.hzwz_item_quick_entry);
    }

    @Override
    protected void convert(View view, ProductBean item, int position) {
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) view.findViewById(R.id.hzwz_iv_quick_icon), 0, R.drawable.ic_default_icon_2);
        ((TextView) view.findViewById(R.id.hzwz_tv_quick_title)).setText(item.getAppName());
    }
}
