package com.hz.bqgame.sdk.IView;

import com.hz.bqgame.sdk.bean.BqGameHomeBean;
import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.ui.entity.home.discover.DiscoverDynamicRankBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

/**
 * The mini game pages.
 */
public interface IBqGameMainView extends IBaseView {

    /**
     * The user info, passed on from the presenter's onMineInfo.
     */
    void getUserInfoSuccess(MineInfo mineInfo);

    /**
     * The play time record was accepted, with the reward notice it answered, if any.
     */
    void onBqGameSuccess(RewardNoticeBean noticeBean);

    /**
     * The page's content node, or null.
     */
    void onProDetail(NodesInfo info);

    /**
     * The invite config, or null when the result had an error.
     */
    void getInviteConfig(InviteConfigBean inviteConfigBean);

    /**
     * The treasure boxes claimed today and the play time, or null.
     */
    void updateBqGameConfig(BqGameHomeBean bean);

    /**
     * The quick entries of the game home.
     */
    void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList funcListBean);

    /**
     * The message of a failed quick entry request.
     */
    void updateQuickFail(String message);

    /**
     * The reward dynamics, or null when the result had an error.
     */
    void updateDynamicUi(DiscoverDynamicRankBean discoverDynamicRankBean);

    /**
     * The reward notice of the scene, or null.
     */
    void getNoticeInfo(RewardNoticeBean noticeBean, String sceneParam);
}
