/*
 * Shows topics as a paged two-column staggered grid, loading each page through the injected
 * presenter on a TaskManager worker and receiving the result in topicResult. The base paging
 * fragment supplies page, isPullRefresh, mRecycle and mAdapter. initAdapter assigns mAdapter
 * before initListener attaches the click handler to it. Page 1 replaces the grid's contents, later
 * pages append to it, and onDestroy releases the adapter's ads.
 */
package com.hz.wzsdk.ui.ui.fragments.topic;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.IView.topic.ITopicView;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;
import com.hz.wzsdk.ui.presenter.topic.TopicPresenter;
import com.hz.wzsdk.ui.ui.adapter.topic.TopicVerticalRVAdapter;
import com.hz.wzsdk.ui.ui.fragments.libaray.BaseRcvPagingFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.List;

public class TopicFragment extends BaseRcvPagingFragment<TopicListBean.TopicBean> implements ITopicView {

    @InjectPresenter
    private TopicPresenter mPresenter;

    public static TopicFragment newInstance() {
        return new TopicFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initAdapter() {
        TopicVerticalRVAdapter adapter = new TopicVerticalRVAdapter(getActivity());
        // The adapter's interval is twice the feed ad interval from DynamicManager; for example, a
        // feed interval of 3 gives 6.
        adapter.setItemIntervalNum(DynamicManager.getInstance().getFeedAdIntervalNum() * 2);
        mAdapter = adapter;
    }


    @Override
    protected boolean hasSpace() {
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<TopicListBean.TopicBean>() {
            @Override
            public void onItemClick(View v, TopicListBean.TopicBean item, int posi) {
                // An item with topic id -1 (the id addEarnHelperEnter sets) opens the
                // OPEN_WANJIA_GROUP route; any other id is passed as a string to TOPIC_DETAIL.
                if(item.getTopicId() == -1) {
                    QuickManager.INSTANCE.startWithAndroid(mContext, "OPEN_WANJIA_GROUP");
                } else {
                    QuickManager.INSTANCE.startWithAndroid(mContext, "TOPIC_DETAIL", String.valueOf(item.getTopicId()));
                }
            }
        });
    }

    @Override
    protected void initLayoutManager() {
        // The decoration below treats adapter positions 0 and 1 as the first row and uses position
        // parity to pick each card's side margins.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(layoutManager);

        mRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions 0 and 1 get the dp_12 top gap, and every later position gets dp_16.
                if (parent.getChildAdapterPosition(view) <= 1) {
                    outRect.top = (int)getContext().getResources().getDimension(R.dimen.dp_12);
                } else {
                    outRect.top = (int)getContext().getResources().getDimension(R.dimen.dp_16);
                }

                // An even position has a low bit of 0 and gets only a dp_14 left inset. An odd
                // position, such as 3, gets dp_9 on the left and dp_14 on the right.
                if ((parent.getChildAdapterPosition(view) & 1) != 1) {
                    outRect.left = (int)getContext().getResources().getDimension(R.dimen.dp_14);
                } else {
                    outRect.left = (int)getContext().getResources().getDimension(R.dimen.dp_9);
                    outRect.right = (int)getContext().getResources().getDimension(R.dimen.dp_14);
                }
            }
        });
    }

    @Override
    public void getData() {
        // The request runs on a TaskManager worker rather than the calling thread, and the
        // presenter answers through topicResult.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                // Asks for the current page value, with 15 as the first argument.
                mPresenter.obtainTopicList(15, page);
            }
        });
    }

    @Override
    public void topicResult(TopicListBean bean, boolean hasNoMore) {
        hideLoadEtcView();
        // Page 1 covers both the first load and a pull-to-refresh. The refresh indicator is
        // stopped only when a pull started it, and the load-more footer is re-armed before the
        // data is shown.
        if (page == 1) {
            if (isPullRefresh) {
                isPullRefresh = false;
                mRecycle.refreshComplete();
            }
            mRecycle.loadMoreReLoad();
            if (bean == null || bean.getList().size() == 0) {
                showEmptyView();
            } else {
                int dataNum = bean.getList().size();
                mAdapter.replaceAll(bean.getList());
            }
        } else {
            // When hasNoMore is set, the footer switches to its end state and this page's bean is
            // not appended.
            if (hasNoMore) {
                mRecycle.hasNoMore();
            } else {
                // bean may be null here. loadMoreComplete still runs, so the footer leaves its
                // loading state.
                if (bean != null) {
                    int dataNum = bean.getList().size();
                    mAdapter.addAll(bean.getList());
                }
                mRecycle.loadMoreComplete();
            }
        }
    }

    private void addEarnHelperEnter(List<TopicListBean.TopicBean> list) {
        TopicListBean.TopicBean enterBean = new TopicListBean.TopicBean();
        enterBean.setTopicId(-1);
        enterBean.setImgPath("/icon/ic_wz_topic_earn_helper.webp");
        enterBean.setTitle("专属赚钱助手");
        enterBean.setDescription("专属赚钱小帮手");
        list.add(enterBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cast relies on mAdapter still being the TopicVerticalRVAdapter created in
        // initAdapter.
        if (mAdapter != null) {
            ((TopicVerticalRVAdapter) mAdapter).destroyAd();
        }
    }
}
