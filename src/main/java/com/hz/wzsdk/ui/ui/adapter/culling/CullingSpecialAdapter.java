/*
 * Binds topics into rows of the culling special layout: the topic picture is loaded through
 * GlideUtils into the special image view, and the title is set in its text view.
 */
package com.hz.wzsdk.ui.ui.adapter.culling;

import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;
import com.hzappwz.wzsdkzip.R;

/**
 * A row of topics: picture and title.
 */
public class CullingSpecialAdapter extends RVAdapter<TopicListBean.TopicBean> {

    public CullingSpecialAdapter() {
        super(R.layout.hzwz_item_culling_special);
    }

    @Override
    protected void convert(ViewHolder holder, TopicListBean.TopicBean item, int position) {
        // Passes 8 where the icon adapters pass 0, the same value the topic grid passes, so
        // special pictures load the same way as the topic pictures.
        GlideUtils.with(mContext, item.getImgPath(), (ImageView) holder.getView(R.id.hzwz_iv_special_img), 8, R.drawable.ic_default_icon_2);
        ((TextView) holder.getView(R.id.hzwz_tv_special_title)).setText(item.getTitle());
    }
}
