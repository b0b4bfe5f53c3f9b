/*
 * Abstract base for paged list screens, with an optional toolbar chosen by a title argument. The
 * title decides the layout and whether loading and empty views target rlForHide or the default
 * area. Subclasses supply the adapter, layout manager and getData; getData reads page and
 * spinnerPosition and reports back through getDataCallBack, which replaces the list on page 1 and
 * appends on later pages. Pull-to-refresh is throttled so a new request starts at most once per 10
 * seconds.
 */
package com.hz.wzsdk.ui.ui.fragments.libaray;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.PagingBean;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.hzappwz.wzsdkzip.R;

/**
 * 基础的列表页面Fragment（有头布局支持分页）
 * <p>
 * T ：pagingBean 的 list item
 */
public abstract class BaseRcvPagingFragment<T extends AdAdapterBean> extends MainHeaderFragment {

    /**
     * Argument key holding a string resource id; 0 or absent means no toolbar.
     */
    protected static final String TITLE = "title";

    protected CustomRecyclerView mRecycle;
    protected CustomToolBar mToolBar;
    protected RVAdapter<T> mAdapter;

    /**
     * A resource id, not text; getChildLayoutId, initView, initListener and the loading and empty
     * helpers all branch on whether it is 0.
     */
    protected int title;
    protected RelativeLayout rlForHide;
    /**
     * getDataCallBack uses page == 1 to decide between replacing the list and appending to it.
     */
    protected int page = 1;// 请求页码
    protected int spinnerPosition = 0;
    /**
     * True only while a refresh that actually started a request is pending; cleared in
     * getDataCallBack.
     */
    protected boolean isPullRefresh;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creates an empty argument bundle when none was given, so the read below gets the default
        // 0.
        if (getSupportArguments() == null) {
            Bundle bundle = new Bundle();
            addSupportArguments(bundle);
        }

        title = getSupportArguments().getInt(TITLE, 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getChildLayoutId() {
        // A non-zero title picks the layout with a toolbar, e.g. title 0 gives the plain list
        // layout.
        int layoutId = title != 0 ? R.layout.layout_paging_single_list_with_toolbar : R.layout.layout_paging_single_list;
        return layoutId;
    }

    @Override
    protected void initView() {
        super.initView();
        if (title != 0) {
            mToolBar = (CustomToolBar) findChildViewById(R.id.tool_bar);
            mToolBar.setTitle(title);
            rlForHide = (RelativeLayout) findChildViewById(R.id.rl_for_hide);
        }

        mRecycle = (CustomRecyclerView) findChildViewById(R.id.rcv);
        mRecycle.setLoadMoreEnabled(true);
        mRecycle.setRefreshEnabled(true);
        // initAdapter must assign mAdapter before it is handed to the list here.
        initAdapter();
        mRecycle.setAdapter(mAdapter);
        initLayoutManager();
    }

    /**
     * 初始化mAdapter,在initView中会被调用
     */
    protected abstract void initAdapter();

    /**
     * 初始化自己想实现的layoutManager
     */
    protected abstract void initLayoutManager();

    protected void defaultLibLayoutManager() {
        FixLinearLayoutManager mLibLbm = new FixLinearLayoutManager(mContext);
        mRecycle.setLayoutManager(mLibLbm);
        mRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the item at adapter position 0 gets a small top gap.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) parent.getResources().getDimension(R.dimen.dp_1);
                }
            }
        });
    }

    protected void defaultRankLayoutManager() {
        LinearLayoutManager mLbm = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(mLbm);
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (title != 0) {
            mToolBar.setOnBackClickListener(v -> pop());
        }
        mRecycle.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // lastRefreshTime starts at 0, so the first pull always requests; a pull 4 seconds
                // after the last accepted one only stops the spinner.
                if (System.currentTimeMillis() - lastRefreshTime > 10000) {
                    isPullRefresh = true;
                    page = 1;
                    lastRefreshTime = System.currentTimeMillis();
                    getData();
                } else {
                    isPullRefresh = false;
                    mRecycle.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // page is advanced before getData so the subclass asks for the next page.
                page++;
                getData();
            }
        });
    }

    /**
     * 从参数中读取下拉选项位置和页码，并滚动到顶部
     */
    public void spinnerFreshData() {
        // Returns early when isSupportFristVisible is true; otherwise it only updates state and
        // scrolls, leaving the actual request to the subclass.
        if (isSupportFristVisible()) {
            return;
        }
        Bundle data = getSupportArguments();
        if (data == null) {
            return;
        }
        showSetLoading();
        spinnerPosition = data.getInt("spinnerPosition", 0);
        page = data.getInt("page", 1);
        if (null != mRecycle) {
            mRecycle.scrollToTop();
        }
    }


    private long lastRefreshTime;

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showSetLoading();
        getData();
    }

    public abstract void getData();

    public void showSetLoading(){
        // With a toolbar, loading covers rlForHide; without one, null targets the default area.
        if (title != 0) {
            super.showLoading(rlForHide);
        } else {
            super.showLoading(null);
        }
    }
    public void hideSetLoading(){
        if (title != 0) {
            super.hideLoading(rlForHide);
        } else {
            super.hideLoading(null);
        }
    }

    @Override
    public void showEmptyView() {
        if (title != 0) {
            super.showEmptyView(rlForHide);
        } else {
            super.showEmptyView(null);
        }
    }

    @Override
    public void hideEmptyView() {
        if (title != 0) {
            super.hideEmptyView(rlForHide);
        } else {
            super.hideEmptyView(null);
        }
    }

    public void hideLoadEtcView() {
        hideEmptyView();
        hideSetLoading();
        hideErrorView();
    }

    protected void getDataCallBack(PagingBean<T> pagingBean, boolean isNoMore) {
        getDataCallBack(pagingBean, isNoMore, false);
    }

    protected void getDataCallBack(PagingBean<T> pagingBean, boolean isNoMore, boolean isNoClear) {
        hideLoadEtcView();
        if (page == 1) {
            // On page 1 a pending pull refresh is finished and load-more is reset so paging can
            // start again.
            if (isPullRefresh) {
                isPullRefresh = false;
                mRecycle.refreshComplete();
            }
            mRecycle.loadMoreReLoad();
            if (pagingBean == null || pagingBean.getList() == null || pagingBean.getList().size() == 0) {
                //首次请求无数据时显示空白页；isNoClear为true且已有数据时保留原有数据
                if (!isNoClear || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    showEmptyView();
                }
            } else {
                int size = pagingBean.getList().size();
                // A first page of 1 or 2 items shows the empty view and leaves the adapter's
                // earlier contents in place; 3 or more replace them.
                if (size < 3) { // 少于3条时显示空白页
                    showEmptyView();
                } else {
                    mAdapter.replaceAll(pagingBean.getList());
                }
            }
        } else {
            // On later pages isNoMore marks the end without adding this response's items.
            if (isNoMore) {
                mRecycle.hasNoMore();
            } else {
                // A null pagingBean adds nothing but still completes the load-more state.
                if (null != pagingBean)
                    mAdapter.addAll(pagingBean.getList());
                mRecycle.loadMoreComplete();
            }
        }
    }

    /**
     * Returns 0 for every input unless a subclass overrides it.
     */
    public int dealGroupType(int groupType) {
        return 0;
    }


    /**
     * 关闭预测性条目动画的LinearLayoutManager
     */
    private static class FixLinearLayoutManager extends LinearLayoutManager {
        public FixLinearLayoutManager(Context context) {
            super(context);
        }

        public FixLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }


        public FixLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Returning false turns off predictive item animations for this list.
         */
        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

}
