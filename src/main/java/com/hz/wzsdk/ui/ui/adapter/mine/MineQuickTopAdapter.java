/*
 * Binds the mine page's top entries into RecyclerView rows of the quick-entry layout, with the
 * icon loaded through GlideUtils and the title. The binding is the same as for the culling quick
 * entries.
 */
package com.hz.wzsdk.ui.ui.adapter.mine;

import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hzappwz.wzsdkzip.R;

/**
 * The top entries of the "mine" page: icon and title.
 */
public class MineQuickTopAdapter extends RVAdapter<FuncInletListBean.FuncInletBean> {

    public MineQuickTopAdapter() {
        super(R.layout.hzwz_item_quick_entry);
    }

    @Override
    protected void convert(ViewHolder holder, FuncInletListBean.FuncInletBean item, int position) {
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) holder.getView(R.id.hzwz_iv_quick_icon), 0, R.drawable.ic_default_icon_2);
        ((TextView) holder.getView(R.id.hzwz_tv_quick_title)).setText(item.getTitle());
    }
}
