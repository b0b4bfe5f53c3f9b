/*
 * Hosts three InviteDetailsFragment tabs under a summary line, and implements IInviteDetailsView
 * so the injected presenter can report back. onFirstLoadRemoteData calls getData, and the
 * presenter fetches the invitation details. getInviteDetails then writes the invite count, the
 * total reward and the pending amount into tv_content of the child layout.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.widget.TextView;

import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.ui.IView.invite.IInviteDetailsView;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;
import com.hz.wzsdk.ui.presenter.invite.InviteDetailsPresenter;
import com.hz.wzsdk.ui.ui.fragments.TabsFragment;
import com.hzappwz.wzsdkzip.R;

/**
 * The user's invitations: how many friends were invited, the reward earned and the reward still to
 * come, over the tabs of the invited friends (all, new users, old users).
 */
public class InviteDetailsContainerFragment extends TabsFragment implements IInviteDetailsView {

    @InjectPresenter
    private InviteDetailsPresenter mPresenter;

    public static InviteDetailsContainerFragment newInstance() {
        return new InviteDetailsContainerFragment();
    }

    @Override
    protected String getTitle() {
        return "我的邀请";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.hzwz_ui_fragment_invite_details;
    }

    @Override
    protected String[] initTabs() {
        // The arguments 0, 1 and 2 follow the order of the tab titles returned below: all, new
        // users, old users.
        mFragments.add(InviteDetailsFragment.newInstance(0));
        mFragments.add(InviteDetailsFragment.newInstance(1));
        mFragments.add(InviteDetailsFragment.newInstance(2));
        return new String[]{"全部", "新用户", "老用户"};
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        getData();
    }

    /**
     * Loads the invitation figures again.
     */
    public void getData() {
        mPresenter.getInviteDetails(100, 1, 0);
    }

    @Override
    public void getInviteDetails(InviteRecordListBean bean, boolean isRefresh) {
        // A null bean leaves the previous text. Example: 3 invited, 1.5 earned and 0.5 pending
        // give "已邀请3人    累计奖励1.5元    待到账0.5元".
        if (bean != null) {
            ((TextView) findChildViewById(R.id.tv_content)).setText("已邀请" + bean.getInviteNum() + "人    累计奖励"
                    + bean.getRewardAmount() + "元    待到账" + bean.getRemainAmount() + "元");
        }
    }

    @Override
    public void getInviteTaskDetails(InviteApprentTaskBean bean, boolean isRefresh) {
    }
}
