package com.hz.video.sdk.IView;

import com.hz.wzsdk.common.base.IUserInfoView;
import com.hz.wzsdk.core.entity.everywithdrawal.EveryWithdrawalBean;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;

/**
 * The short video pages.
 */
public interface IVideoView extends IUserInfoView {

    /**
     * The reward notice of the scene.
     */
    void getNoticeInfo(RewardNoticeBean rewardNoticeBean, String scene);

    /**
     * The page's content node, or null.
     */
    void onProDetail(NodesInfo nodesInfo);

    /**
     * The daily Alipay withdrawal's result, or null.
     */
    void onAlipayDaily(EveryWithdrawalBean everyWithdrawalBean);
}
