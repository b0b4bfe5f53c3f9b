/*
 * Backs a grid of news channel titles. replaceAll copies the channel list in, and getView shows
 * each title coloured by whether its id equals the selected id. A tap goes to the listener with
 * the item and its position. Changing the data or the selected id redraws the grid.
 */
package com.hz.bdnew.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hz.bdnew.sdk.ui.bean.BdNewTitleBean;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The news channels in a grid; the selected one is shown in red.
 */
public class BdnewMoreAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The adapter's own list, filled by copy, so later changes to the caller's list do not reach
     * the grid until replaceAll is called again.
     */
    private final List<BdNewTitleBean.BdNewTitleItemBean> mData = new ArrayList<>();
    private RVAdapter.OnItemClickListener<BdNewTitleBean.BdNewTitleItemBean> mListener;
    /**
     * Holds a channel id, not a position. It starts at 0, so a channel whose id is 0 shows as
     * selected until a selection is set.
     */
    private int mIsSelectId;

    public BdnewMoreAdapter(Context context) {
        mContext = context;
    }

    public void replaceAll(List<BdNewTitleBean.BdNewTitleItemBean> data) {
        mData.clear();
        // A null list clears the grid instead of failing.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RVAdapter.OnItemClickListener<BdNewTitleBean.BdNewTitleItemBean> listener) {
        mListener = listener;
    }

    public int getIsSelectId() {
        return mIsSelectId;
    }

    public void setIsSelectId(int isSelectId) {
        mIsSelectId = isSelectId;
        // Redraws every cell so that both the old and the new selected titles change colour.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public BdNewTitleBean.BdNewTitleItemBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow an item across replaceAll.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A reused cell is cast as it is, so the root of the item layout must be a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.bdnew_item_title, parent, false));
        final BdNewTitleBean.BdNewTitleItemBean item = mData.get(position);
        view.setText(item.getTitleName());
        // A title whose titleId equals mIsSelectId gets #FF5A3C, and every other title gets
        // #333333. For example, with selection 3, only the item with id 3 is red.
        view.setTextColor(item.getTitleId() == mIsSelectId ? Color.parseColor("#FF5A3C") : Color.parseColor("#333333"));
        // A new click handler is set on each bind, so a recycled cell reports its current item and
        // position. mListener is read at click time, so a listener set later still applies.
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, item, position);
            }
        });
        return view;
    }
}
