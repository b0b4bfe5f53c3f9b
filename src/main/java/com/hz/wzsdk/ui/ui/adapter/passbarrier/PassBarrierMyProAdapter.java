/*
 * Draws the level strip as a grid. Each cell's level text gets the level name, a square size, and
 * a colour taken from the level's state.
 */
package com.hz.wzsdk.ui.ui.adapter.passbarrier;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.wzsdk.ui.entity.passbarrier.PassBarrierMyProBean;
import com.hz.wzsdk.ui.ui.adapter.GridBaseAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * The strip of levels: each level's name, large for every fifth level, gold once passed.
 */
public class PassBarrierMyProAdapter extends GridBaseAdapter<PassBarrierMyProBean.MyProBean> {

    public PassBarrierMyProAdapter(Context context) {
        super(context, R.layout.hzwz_item_pass_barrier_mypro);
    }

    @Override
    protected void convert(View view, PassBarrierMyProBean.MyProBean item, int position) {
        TextView level = view.findViewById(R.id.hzwz_tv_pass_barrier_level);
        level.setText(item.getLevelName());
        // Width and height get the same pixel value, so the cell stays square: 56 dp when isBig,
        // otherwise 44 dp.
        ViewGroup.LayoutParams params = level.getLayoutParams();
        params.width = params.height = ConvertUtils.dip2px(mContext, item.isBig() ? 56 : 44);
        // setLayoutParams makes the view lay out again with the new size. Because every bind sets
        // both size and colour, a cell reused by the grid base adapter never keeps an earlier
        // level's look.
        level.setLayoutParams(params);
        // Status 2 paints the gold colour; any other status paints grey.
        level.setBackgroundColor(item.getStatus() == 2 ? Color.parseColor("#FFFFA200") : Color.parseColor("#FFBDBDBD"));
    }
}
