package com.hz.wzsdk.common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, each bound by {@link #convert} into a row inflated
 * from the item layout. Item clicks and clicks on child views (by id) go to the listeners set here.
 */
public abstract class RVAdapter<T> extends RecyclerView.Adapter<RVAdapter.ViewHolder> {

    /**
     * Set at the first onCreateViewHolder; null before any row exists.
     */
    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private final int mLayoutId;
    private OnItemClickListener<T> mOnItemClickListener;
    private final SparseArray<OnItemChildClickListener<T>> mChildClickListeners = new SparseArray<>();

    public RVAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    /**
     * Binds an item into its row.
     */
    protected abstract void convert(ViewHolder holder, T item, int position);

    /**
     * The row layout of a view type; the adapter's item layout by default.
     */
    protected int getItemLayoutId(int viewType) {
        // Override together with getItemViewType to use several row layouts; the view type is
        // passed through unchanged.
        return mLayoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Only convert uses this item; clicks look the item up again by adapter position, since
        // the row may have moved after binding.
        final T item = mData.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION covers a click on a row being removed or not yet laid out.
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, mData.get(pos), pos);
                }
            }
        });
        // Child listeners are set again on every bind, so a listener added after rows exist
        // reaches them at their next bind.
        for (int i = 0; i < mChildClickListeners.size(); i++) {
            final int viewId = mChildClickListeners.keyAt(i);
            View child = holder.itemView.findViewById(viewId);
            // Rows without a view of that id are skipped.
            if (child == null) {
                continue;
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // Looked up at click time, so a later listener for the same id replaces the
                    // old one, and a null one ignores the click.
                    OnItemChildClickListener<T> l = mChildClickListeners.get(viewId);
                    if (l != null && pos != RecyclerView.NO_POSITION) {
                        l.onItemChildClick(v, mData.get(pos), pos);
                    }
                }
            });
        }
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The live list: changes made through it need a notify call by the caller.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the items with the list (none when it is null).
     */
    public void replaceAll(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // A full refresh, since old and new lists are not compared.
        notifyDataSetChanged();
    }

    /**
     * Appends the items of the list.
     */
    public void addAll(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // New rows follow the old ones: with 10 items and 5 added, rows 10 to 14 are reported
        // inserted.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Listens to clicks on the child view with the id in every row.
     */
    public void setOnItemChildClickListener(int viewId, OnItemChildClickListener<T> listener) {
        mChildClickListeners.put(viewId, listener);
        // Rebinds all rows so those already on screen get the new listener.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T itemData, int position);
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View view, T itemData, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The child view with the id, looked up once per row.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            // A found view is cached per row; an id the row lacks is searched again on each call.
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (V) view;
        }
    }
}
