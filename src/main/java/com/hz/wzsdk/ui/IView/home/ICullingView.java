package com.hz.wzsdk.ui.IView.home;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.ranks.CommonBaseRankListBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.ui.entity.home.HomeRecLikeBean;
import com.hz.wzsdk.ui.entity.home.culling.HotListBean;
import com.hz.wzsdk.ui.entity.home.discover.DiscoverDynamicRankBean;
import com.hz.wzsdk.ui.entity.play.PlayListBean;
import com.hz.wzsdk.ui.entity.recommend.RecListBean;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;

/**
 * View of the culling (home selection) page. A section gets null when its data could not be
 * loaded.
 */
public interface ICullingView extends IBaseView {

    /**
     * The page loaded, with the user's info.
     */
    void onCullingPageDataResult(MineInfo mineInfo);

    /**
     * The page load failed as a whole, unlike a single section getting null.
     */
    void onCullingPageError();

    /**
     * Entries of the quick function row; the picture entries come per scene through
     * updatePictureQuickFuncUi.
     */
    void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList beanList);

    /**
     * The picture entries of one of the picture scenes.
     */
    void updatePictureQuickFuncUi(FuncInletListBean.FuncInletBeanList beanList, String sceneId);

    void updatePlayingUi(PlayListBean playListBean);

    /**
     * A recommendation list: type 0 recommended, 1 games, 2 apps.
     */
    void updateRecUi(RecListBean recListBean, int type);

    /**
     * Topics section; as with every section, null means the load failed.
     */
    void updateTopicListUi(TopicListBean topicListBean);

    /**
     * A hot list: type 1 games, 2 apps.
     */
    void updateHotUi(HotListBean hotListBean, int type);

    /**
     * Reward dynamics for the scrolling ticker; null when they could not be loaded.
     */
    void updateDynamicUi(DiscoverDynamicRankBean rankBean);

    void updateProfitRankUi(CommonBaseRankListBean data);

    void updateRecLikeUi(HomeRecLikeBean data);

    /**
     * The reward notice of a mini game's play time; tid is the scene it was asked for.
     */
    void onBqGameSuccess(RewardNoticeBean rewardNoticeBean, String tid);
}
