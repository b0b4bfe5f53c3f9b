/*
 * Shows invite records of one type as a list with load-more turned off. The type is an integer put
 * in the arguments bundle by newInstance. getData asks the presenter for records inside a
 * task-manager worker, and on the first page it also refreshes the parent container fragment.
 * Results come back through getInviteDetails and go to the base class paging callback. Clicking a
 * record whose user type is 0 requests that member's task details, which open in a dialog. The
 * notify button opens the share screen, and the adapter's ads are released on destroy.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.view.View;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.IView.invite.IInviteDetailsView;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;
import com.hz.wzsdk.ui.presenter.invite.InviteDetailsPresenter;
import com.hz.wzsdk.ui.ui.adapter.invite.InviteDetailsAdapter;
import com.hz.wzsdk.ui.ui.dialog.InviteApprentTaskDialog;
import com.hz.wzsdk.ui.ui.fragments.libaray.BaseRcvPagingFragment;
import com.hzappwz.wzsdkzip.R;

public class InviteDetailsFragment extends BaseRcvPagingFragment<InviteRecordListBean.InviteRecordListItemBean> implements IInviteDetailsView {
    /**
     * Bundle key shared by newInstance, which writes it, and initAdapter, which reads it.
     */
    private static String TYPE = "type";
    private int type;
    @InjectPresenter
    private InviteDetailsPresenter mPresenter;

    @Override
    protected void initAdapter() {
        // The arguments must already hold the type, as newInstance sets it; the adapter and both
        // presenter requests use this value.
        type = getSupportArguments().getInt(TYPE);
        mAdapter = new InviteDetailsAdapter(getActivity(), type);
        mRecycle.setLoadMoreEnabled(false);
    }

    @Override
    protected void initLayoutManager() {
        defaultLibLayoutManager();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<InviteRecordListBean.InviteRecordListItemBean>() {
            @Override
            public void onItemClick(View view, InviteRecordListBean.InviteRecordListItemBean itemData, int position) {
                // Rows with any other user type ignore the click; the 100 and 1 passed here match
                // the list request.
                if (itemData.getUserType() == 0)
                    mPresenter.getInviteTaskDetails(100, 1, type, itemData.getMemberId());
            }
        });
        mAdapter.setOnItemChildClickListener(R.id.tv_notify, (view, itemData, position) -> QuickManager.INSTANCE.startWithAndroid(getContext(), "OPERATE_SHARE"));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getData() {
        // The presenter call runs inside a Worker handed to executeSingleTask rather than directly
        // in getData.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                mPresenter.getInviteDetails(100, 1, type);
            }
        });
        // page is the base class's page counter; limiting this to page 1 keeps deeper paging from
        // reloading the container.
        if(page == 1 && getParentFragment() instanceof InviteDetailsContainerFragment) {
            ((InviteDetailsContainerFragment)getParentFragment()).getData();
        }
    }

    public static InviteDetailsFragment newInstance(int type) {
        InviteDetailsFragment fragment = new InviteDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    public void getInviteDetails(InviteRecordListBean bean, boolean isRefresh) {
        // The isRefresh flag from the presenter tells the base class whether to replace or extend
        // the list.
        getDataCallBack(bean, isRefresh);
    }

    @Override
    public void getInviteTaskDetails(InviteApprentTaskBean bean, boolean isRefresh) {
        // The callbacks do nothing, so a failure to show passes silently.
        new InviteApprentTaskDialog(getActivity(), bean, new InviteApprentTaskDialog.OnInviteApprentTaskDialogCallback() {
            @Override
            public void onShow(InviteApprentTaskBean bean) {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onFail(String msg) {

            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cast relies on initAdapter having created an InviteDetailsAdapter.
        if (mAdapter != null) {
            ((InviteDetailsAdapter) mAdapter).destroyAd();
        }
    }
}
