package com.hz.wzsdk.common.widget.krv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView with pull to refresh and load more: pulling down asks for a refresh, scrolling
 * to the end asks for the next page once, until the caller reports that page loaded or that
 * there is no more.
 */
public class CustomRecyclerView extends SwipeRefreshLayout {

    public interface OnRefreshLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final RecyclerView mRecyclerView;
    private OnRefreshLoadMoreListener mListener;
    private boolean mLoadMoreEnabled;
    private boolean mLoadingMore;
    private boolean mNoMore;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        // SwipeRefreshLayout uses this only child as the view that is pulled.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            if (mListener != null) {
                mListener.onRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 skips the (0,0) calls after layout and upward scrolls.
                // canScrollVertically(1) is false once the end is reached, and mLoadingMore allows
                // one request until the caller answers.
                if (dy > 0 && mLoadMoreEnabled && !mLoadingMore && !mNoMore && mListener != null
                        && !recyclerView.canScrollVertically(1)) {
                    // Set before calling out, so a listener that finishes at once and calls
                    // loadMoreComplete is not overwritten.
                    mLoadingMore = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Inside a scrolling parent the height is left open; the list then takes the height of all
     * its items.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED comes from scrolling parents such as NestedScrollView. The list is measured
        // first, then its measured height is fixed with EXACTLY.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            mRecyclerView.measure(widthMeasureSpec, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mRecyclerView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        // Turns off only pull to refresh; the list still scrolls.
        setEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    public void refreshComplete() {
        // Only hides the spinner; the load-more state is left as it is.
        setRefreshing(false);
    }

    /**
     * The next page has arrived; scrolling to the end may ask for another.
     */
    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    /**
     * The last page has arrived; no more pages are asked for until loadMoreReLoad.
     */
    public void hasNoMore() {
        mLoadingMore = false;
        mNoMore = true;
    }

    /**
     * The list starts over from its first page, so loading more is possible again.
     */
    public void loadMoreReLoad() {
        mLoadingMore = false;
        mNoMore = false;
    }
}
