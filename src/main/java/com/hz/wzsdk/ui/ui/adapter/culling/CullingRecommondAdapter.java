/*
 * Binds recommended products into rows of the quick-entry layout, loading each icon through
 * GlideUtils and showing the app name under it.
 */
package com.hz.wzsdk.ui.ui.adapter.culling;

import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.entity.recommend.RecListBean;
import com.hzappwz.wzsdkzip.R;

/**
 * A row of recommended products: icon and name.
 */
public class CullingRecommondAdapter extends RVAdapter<RecListBean.RecBean> {

    public CullingRecommondAdapter() {
        super(R.layout.hzwz_item_quick_entry);
    }

    @Override
    protected void convert(ViewHolder holder, RecListBean.RecBean item, int position) {
        // Passes the same trailing arguments as the other quick-entry adapters, so these icons are
        // loaded the same way they are.
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) holder.getView(R.id.hzwz_iv_quick_icon), 0, R.drawable.ic_default_icon_2);
        ((TextView) holder.getView(R.id.hzwz_tv_quick_title)).setText(item.getAppName());
    }
}
