/*
 * Binds topics into rows of the topic layout. Each row gets the picture through GlideUtils, the
 * title and the description, and its ad frame is handed to the AdRVAdapter base together with the
 * row's position.
 */
package com.hz.wzsdk.ui.ui.adapter.topic;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;
import com.hz.wzsdk.ui.ui.adapter.AdRVAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * The topics in a two-column grid: picture, title and description; feed ads between items.
 */
public class TopicVerticalRVAdapter extends AdRVAdapter<TopicListBean.TopicBean> {

    public TopicVerticalRVAdapter(Activity activity) {
        super(activity, R.layout.hzwz_item_topic);
    }

    @Override
    protected void convert(ViewHolder holder, TopicListBean.TopicBean item, int position) {
        GlideUtils.with(mContext, item.getImgPath(), (ImageView) holder.getView(R.id.hzwz_iv_topic_img), 8, R.drawable.ic_default_icon_2);
        ((TextView) holder.getView(R.id.hzwz_tv_topic_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.hzwz_tv_topic_desc)).setText(item.getDescription());
        // Called on every bind, after the topic fields are set, so the base adapter receives each
        // row's ad frame with its current position, reused rows included.
        bindAd(holder.getView(R.id.hzwz_fl_topic_ad), position);
    }
}
