/*
 * Subclasses supply the request, the parsing and the row texts, while this class owns the
 * recycler, the adapter and the page counter. initView wires refresh to reset page to 1 and
 * load-more to advance it. getData builds the parameters from page, PAGE_SIZE and addParams, then
 * routes the answer to onLoaded or onLoadFail. The page counter is the shared state: onLoaded uses
 * it to choose between replacing and appending rows, and onLoadFail rolls it back. initView must
 * run before the first getData, since both callbacks use mRecycle and mAdapter.
 */
package com.hz.wzsdk.ui.ui.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hzappwz.wzsdkzip.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Paged list of the items one endpoint answers, one row each: an icon, a title, a line below it
 * and a value at the end. Pages of {@link #PAGE_SIZE} are asked with pageNum and pageSize; a
 * shorter page ends the list.
 */
public abstract class SimpleListFragment<T> extends MainHeaderFragment {

    /**
     * Also the end threshold: a page with fewer items, for example 19 of 20, marks the list as
     * having no more.
     */
    protected static final int PAGE_SIZE = 20;

    protected CustomRecyclerView mRecycle;
    protected RVAdapter<T> mAdapter;
    /**
     * 1-based number of the page being asked; refresh sets it to 1, load-more increments it before
     * asking, and a failed later page decrements it back.
     */
    protected int page = 1;

    /**
     * The request of one page; the parameters hold pageNum and pageSize.
     */
    protected abstract Observable<ResultBean> request(Map<String, Object> params);

    /**
     * The items of an answer, or null when it has none.
     */
    protected abstract List<T> parse(ResultBean result);

    /**
     * The title, the line below it and the value of an item's row.
     */
    protected abstract String[] getRowTexts(T item);

    /**
     * A null or empty answer hides the row's icon.
     */
    protected String getRowIcon(T item) {
        return null;
    }

    protected void onItemClick(T item) {
    }

    /**
     * Whether the endpoint answers page by page; otherwise the first answer is the whole list.
     */
    protected boolean isPaged() {
        return true;
    }

    /**
     * Adds the page's own parameters to a request.
     */
    protected void addParams(Map<String, Object> params) {
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.layout_paging_single_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecycle = findChildViewById(R.id.rcv);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more is off for an unpaged endpoint, whose single answer is the whole list.
        mRecycle.setLoadMoreEnabled(isPaged());
        mAdapter = new RVAdapter<T>(R.layout.hzwz_ui_item_simple) {
            @Override
            protected void convert(ViewHolder holder, T item, int position) {
                // getRowTexts must return at least three entries; indexes 0, 1 and 2 fill the
                // title, the line below it and the value.
                String[] texts = getRowTexts(item);
                ((TextView) holder.getView(R.id.tv_title)).setText(texts[0]);
                ((TextView) holder.getView(R.id.tv_desc)).setText(texts[1]);
                ((TextView) holder.getView(R.id.tv_value)).setText(texts[2]);
                String icon = getRowIcon(item);
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                // Visibility is set both ways on every bind, because a recycled row may still
                // carry the state of an earlier item.
                ivIcon.setVisibility(TextUtils.isEmpty(icon) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(icon)) {
                    GlideUtils.with(mContext, icon, ivIcon, 0, R.drawable.ic_default_icon_2);
                }
            }
        };
        mAdapter.setOnItemClickListener((view, item, position) -> onItemClick(item));
        mRecycle.setAdapter(mAdapter);
        mRecycle.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; if page 3 fails, onLoadFail sets it back to 2,
                // so the next load-more asks for page 3 again.
                page++;
                getData();
            }
        });
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", PAGE_SIZE);
        // Subclass parameters go in after the paging keys, so a subclass key named pageNum or
        // pageSize would replace them.
        addParams(map);
        HttpClient.INSTANCE.execute(request(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // An answer that arrives with its error flag set takes the same path as a network
                // failure, using the server's message.
                if (result.getError()) {
                    onLoadFail(result.getMsg());
                } else {
                    onLoaded(parse(result));
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                onLoadFail(msg);
            }
        });
    }

    private void onLoaded(List<T> list) {
        hideLoading(null);
        hideErrorView();
        hideEmptyView();
        // Page 1 (the first load or a refresh) replaces the rows and resets the refresh and
        // load-more states; later pages append.
        if (page == 1) {
            mRecycle.refreshComplete();
            mRecycle.loadMoreReLoad();
            mAdapter.replaceAll(list);
            // The empty view can only appear on page 1; an empty later page just ends the list.
            if (list == null || list.isEmpty()) {
                showEmptyView();
            }
        } else {
            mAdapter.addAll(list);
        }
        // With PAGE_SIZE 20, a full page of 20 leaves load-more on; 0 to 19 items, a null list or
        // an unpaged endpoint end it.
        if (!isPaged() || list == null || list.size() < PAGE_SIZE) {
            mRecycle.hasNoMore();
        } else {
            mRecycle.loadMoreComplete();
        }
    }

    private void onLoadFail(String msg) {
        hideLoading(null);
        mRecycle.refreshComplete();
        mRecycle.loadMoreComplete();
        // A failed later page keeps its rows and only toasts; a failed first page shows the error
        // view only when no rows are on screen, so a failed refresh keeps the old rows.
        if (page > 1) {
            page--;
            ToastUtils.toast(msg);
        } else if (mAdapter.getItemCount() == 0) {
            showErrorView();
        } else {
            ToastUtils.toast(msg);
        }
    }
}
