/*
 * Declares a single callback, beyond IBaseView, through which a view receives invite-ranking
 * results along with a user-type flag.
 */
package com.hz.wzsdk.ui.IView.rank;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.ranks.InviteRankListBean;

public interface IInviteRankView extends IBaseView {
    /**
     * 获取邀请排行榜结果
     *
     * @param inviteRankListBean 排行榜结果
     * @param isUserType         用户类型
     */
    void getRankResult(InviteRankListBean inviteRankListBean, boolean isUserType);
}
