package com.hz.wzsdk.ui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hz.wzsdk.common.base.RVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a grid view over a list of items, each bound by {@link #convert} into a cell
 * inflated from the item layout. A click listener set here takes the cells' clicks; without one
 * the grid's own item clicks work.
 */
public abstract class GridBaseAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private final int mLayoutId;
    /**
     * The grid keeps its own list; replaceAll copies the items into it, so later changes to the
     * caller's list do not reach the grid until replaceAll is called again.
     */
    private final List<T> mData = new ArrayList<>();
    private RVAdapter.OnItemClickListener<T> mListener;

    public GridBaseAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    /**
     * Binds an item into its cell.
     */
    protected abstract void convert(View view, T item, int position);

    /**
     * Replaces the items with the list (none when it is null).
     */
    public void replaceAll(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RVAdapter.OnItemClickListener<T> listener) {
        mListener = listener;
        // Rebinds the cells already drawn so that they take the new listener.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across replaceAll.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled cells come back as convertView with their old contents, so convert has to set
        // every field it uses.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final T item = mData.get(position);
        convert(view, item, position);
        if (mListener != null) {
            // A click listener on the cell takes its clicks, so the grid's own item click no
            // longer fires for that cell.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(v, item, position);
                }
            });
        }
        return view;
    }
}
