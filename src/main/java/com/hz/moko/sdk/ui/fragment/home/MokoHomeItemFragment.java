package com.hz.moko.sdk.ui.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.moko.sdk.IView.IMokoItemView;
import com.hz.moko.sdk.presenter.MokoItemPresenter;
import com.hz.wzearn.sdk.bean.EarnHallItemBean;
import com.hz.wzearn.sdk.ui.adapter.EarnHallAdapter;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hzappwz.wzsdkzip.R;

/**
 * The crazy earn tasks of one type (all, high reward, simple, games), loaded from the server once
 * the Moku SDK has started; a task still to do opens its target.
 */
public class MokoHomeItemFragment extends BaseCoreFragment implements IMokoItemView {

    private static final String KEY_TYPE = "type";

    @InjectPresenter
    private MokoItemPresenter mPresenter;

    private EarnHallAdapter mAdapter;
    /**
     * Remembers a load asked for before the view existed; it is never reset, so a remade view
     * reloads too.
     */
    private boolean mRequested;

    public static MokoHomeItemFragment newInstance(String type) {
        MokoHomeItemFragment fragment = new MokoHomeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.moko_fragment_item;
    }

    @Override
    protected void initView() {
        RecyclerView list = findViewById(R.id.moko_rv_item);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new EarnHallAdapter();
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((itemView, item, i) -> {
            // Only status 1 opens the target; a click on a task in any other status does nothing.
            if (1 == item.getStatus()) {//去赚钱
                QuickManager.INSTANCE.start(getActivity(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam());
            }
        });
        // Sends the load that was asked for before the view existed.
        if (mRequested) {
            requestMokoData();
        }
    }

    /**
     * Loads the tasks of the type; asked before the page has its view, it loads them once the view
     * is made.
     */
    public void requestMokoData() {
        // Set first, so that if initView has not run yet (mAdapter still null), it sends the
        // request later.
        mRequested = true;
        if (mAdapter != null) {
            // Needs the arguments from newInstance; a fragment made otherwise has no type.
            mPresenter.getMokoTaskList(getArguments().getString(KEY_TYPE));
        }
    }

    @Override
    public void updateMokoTaskList(EarnHallItemBean data) {
        // A null answer, a missing list or an empty list all show the empty view, and the adapter
        // keeps its old rows.
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            showEmptyView();
            return;
        }
        hideEmptyView();
        mAdapter.replaceAll(data.getList());
    }
}
