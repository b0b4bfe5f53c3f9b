package com.hz.mobile.game.sdk.IView.home;

import com.hz.mobile.game.sdk.entity.game.GameOther;
import com.hz.mobile.game.sdk.entity.home.HomeGameGiftCfgBean;
import com.hz.mobile.game.sdk.entity.home.HomeInviteConfigBean;
import com.hz.mobile.game.sdk.entity.mission.GameMissionListBean;
import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.ui.entity.home.discover.DiscoverDynamicRankBean;

/**
 * The game home page.
 */
public interface IGameHomeView extends IBaseView {

    /**
     * Delivers the user info.
     */
    void getUserInfoSuccess(MineInfo info);

    void updateDynamicUi(DiscoverDynamicRankBean bean);

    void getInviteConfig(HomeInviteConfigBean bean);

    void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList quickList);

    /**
     * The quick function request failed, with its message.
     */
    void updateQuickFail(String message);

    /**
     * A separate list from updateQuickFuncUi.
     */
    void updatePictureQuickFuncUi(FuncInletListBean.FuncInletBeanList beanList);

    /**
     * The reward pool config; type 1 is a plain query, type 2 a claim.
     */
    void updateGameCiftConfig(HomeGameGiftCfgBean bean, int type);

    /**
     * Whether the reward pool claim was accepted.
     */
    void updateGameGiftRecordBean(Boolean success);

    /**
     * The good games list.
     */
    void updateHomeGoodGameBean(GameMissionListBean data);

    /**
     * A recommended game, or null.
     */
    void onGetAnotherXad(GameOther data);
}
