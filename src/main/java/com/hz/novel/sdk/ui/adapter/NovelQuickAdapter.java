package com.hz.novel.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick entries of the novel home in a grid.
 */
public class NovelQuickAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<FuncInletListBean.FuncInletBean> mData = new ArrayList<>();
    private RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean> mListener;

    public NovelQuickAdapter(Context context) {
        mContext = context;
    }

    public void replaceAll(List<FuncInletListBean.FuncInletBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean> listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FuncInletListBean.FuncInletBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.novel_item_quick, parent, false);
        final FuncInletListBean.FuncInletBean item = mData.get(position);
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) view.findViewById(R.id.novel_iv_quick_icon), 0);
        ((TextView) view.findViewById(R.id.novel_tv_quick_title)).setText(item.getTitle());
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, item, position);
            }
        });
        return view;
    }
}
