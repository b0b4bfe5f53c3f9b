package com.hz.bqgame.sdk.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
 * The quick entries of the mini game home in a grid; invite entries carry the invite reward text.
 */
public class BqGameQuickAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<FuncInletListBean.FuncInletBean> mData = new ArrayList<>();
    private RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean> mListener;
    private String mTaskReward;

    public BqGameQuickAdapter(Context context) {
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

    public void setmTaskReward(String taskReward) {
        mTaskReward = taskReward;
        notifyDataSetChanged();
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
                : LayoutInflater.from(mContext).inflate(R.layout.bqgame_item_quick, parent, false);
        final FuncInletListBean.FuncInletBean item = mData.get(position);
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) view.findViewById(R.id.bqgame_iv_quick_icon), 0);
        ((TextView) view.findViewById(R.id.bqgame_tv_quick_title)).setText(item.getTitle());
        TextView tag = view.findViewById(R.id.bqgame_tv_quick_tag);
        boolean invite = !TextUtils.isEmpty(mTaskReward) && item.getFuncOpt() != null && item.getFuncOpt().startsWith("INVITE");
        tag.setVisibility(invite ? View.VISIBLE : View.GONE);
        tag.setText(mTaskReward);
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, item, position);
            }
        });
        return view;
    }
}
