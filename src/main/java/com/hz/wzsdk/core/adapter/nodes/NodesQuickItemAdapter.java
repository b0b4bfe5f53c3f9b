/*
 * Fills each grid cell with an entry's icon and title. It shows the reward text on entries whose
 * function option starts with INVITE, but only when the layout has a tag view and reward text is
 * set.
 */
package com.hz.wzsdk.core.adapter.nodes;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.ui.ui.adapter.GridBaseAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * Quick entries of a module home in a grid: icon and title of each entry. In an item layout with a
 * tag, invite entries carry the invite reward text.
 */
public class NodesQuickItemAdapter extends GridBaseAdapter<FuncInletListBean.FuncInletBean> {

    private String mTaskReward;

    public NodesQuickItemAdapter(Context context) {
        this(context, R.layout.hzwz_item_nodes_quick);
    }

    /**
     * Lets subclasses supply their own layout, which may or may not contain the tag view.
     */
    protected NodesQuickItemAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Redraws every cell so the tags show the new text.
     */
    public void setmTaskReward(String taskReward) {
        mTaskReward = taskReward;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(View view, FuncInletListBean.FuncInletBean item, int position) {
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) view.findViewById(R.id.hzwz_nodes_iv_quick_icon), 0);
        ((TextView) view.findViewById(R.id.hzwz_nodes_tv_quick_title)).setText(item.getTitle());
        TextView tag = view.findViewById(R.id.hzwz_nodes_tv_quick_tag);
        if (tag != null) {
            // For example, INVITE_FRIEND_ACTIVITY shows the tag, while a null function option or
            // empty reward text hides it.
            boolean invite = !TextUtils.isEmpty(mTaskReward) && item.getFuncOpt() != null && item.getFuncOpt().startsWith("INVITE");
            tag.setVisibility(invite ? View.VISIBLE : View.GONE);
            tag.setText(mTaskReward);
        }
    }
}
