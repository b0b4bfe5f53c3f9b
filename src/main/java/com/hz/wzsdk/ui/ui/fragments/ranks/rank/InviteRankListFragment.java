/*
 * Shows one paged invite-ranking list whose type (1 or 2) is fixed when it is created and stored
 * in its argument bundle. Fetching runs on a background task through the presenter, requesting 20
 * rows of the current page for this type and a group derived from the spinner position. The
 * presenter hands results back through getRankResult, which passes them to the base class's paging
 * callback.
 */
package com.hz.wzsdk.ui.ui.fragments.ranks.rank;

import android.os.Bundle;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.ui.IView.rank.IInviteRankView;
import com.hz.wzsdk.ui.entity.ranks.InviteRankListBean;
import com.hz.wzsdk.ui.presenter.ranks.InviteRankPresenter;
import com.hz.wzsdk.ui.ui.adapter.rank.InviteRankAdapter;
import com.hz.wzsdk.ui.ui.fragments.libaray.BaseRcvPagingFragment;
import com.hzappwz.wzsdkzip.R;

public class InviteRankListFragment extends BaseRcvPagingFragment<InviteRankListBean.InviteRankBean> implements IInviteRankView {
    private static final String TYPE = "type";

    @InjectPresenter
    private InviteRankPresenter mPresenter;

    private int appType;

    public static InviteRankListFragment newInstance(int type) {
        InviteRankListFragment fragment = new InviteRankListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(TYPE,type);
        fragment.addSupportArguments(arguments);
        return fragment;
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.layout_paging_single_list;
    }

    @Override
    protected void initAdapter() {
        // Reads the type saved by newInstance, falling back to 1 if it is missing. The adapter
        // receives the same value.
        appType = getSupportArguments().getInt(TYPE,1);
        mAdapter = new InviteRankAdapter(getActivity(),appType);
    }

    @Override
    protected void initLayoutManager() {
        defaultRankLayoutManager();
    }


    @Override
    public void getData() {
        // The page and spinnerPosition inherited fields drive the request. The container updates
        // them through the argument bundle before calling this.
        TaskManager.getInstance().executeSingleTask(() -> mPresenter.getRichRankResult(20,page,appType,dealGroupType(spinnerPosition)));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ads held by the adapter when the fragment is destroyed.
        if (mAdapter != null) {
            ((InviteRankAdapter) mAdapter).destroyAd();
        }
    }

    @Override
    public void getRankResult(InviteRankListBean rankListBean,boolean isEmpty) {
        // isEmpty is passed through unchanged, so the base class decides how to show an empty
        // page.
        getDataCallBack(rankListBean,isEmpty);
    }

    @Override
    public int dealGroupType(int spinnerPosition) {
        // Positions 1 to 3 map to themselves, and any other value maps to 0. For example, 0 or 5
        // both give 0.
        switch (spinnerPosition) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            default: return 0;
        }
    }
}
