package com.hz.wzsdk.ui.IView.invite;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;

/**
 * View of the invite details: the pages of invite records and the tasks of one invited member.
 */
public interface IInviteDetailsView extends IBaseView {

    /**
     * A page of invite records; null when there is none.
     */
    void getInviteDetails(InviteRecordListBean bean, boolean isRefresh);

    /**
     * The tasks of one invited member; null when there is none.
     */
    void getInviteTaskDetails(InviteApprentTaskBean bean, boolean isRefresh);
}
