package com.hz.wzsdk.ui.ui.fragments;

import android.text.TextUtils;

import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;

import java.util.List;

/**
 * List of the entries of a {@link RecordListBean} answer: the title, the text or time below it and
 * the amount or reward at the end. An entry of a product opens its detail page.
 */
public abstract class RecordListFragment extends SimpleListFragment<RecordListBean.Item> {

    @Override
    protected List<RecordListBean.Item> parse(ResultBean result) {
        RecordListBean bean = result.getJavaBean(RecordListBean.class);
        return bean == null ? null : bean.getList();
    }

    @Override
    protected String[] getRowTexts(RecordListBean.Item item) {
        // The second text is the content, or the creation time when the content is empty. The
        // third is the amount, or the reward when the amount is empty.
        return new String[]{item.getTitle(),
                TextUtils.isEmpty(item.getContent()) ? item.getCreateTime() : item.getContent(),
                TextUtils.isEmpty(item.getShowAmount()) ? item.getShowReward() : item.getShowAmount()};
    }

    @Override
    protected String getRowIcon(RecordListBean.Item item) {
        return item.getIconPath();
    }

    @Override
    protected void onItemClick(RecordListBean.Item item) {
        // Entries with no positive app id open nothing.
        if (item.getAppId() > 0) {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_DETAIL", String.valueOf(item.getAppId()));
        }
    }
}
