package com.hz.video.sdk.IView;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;

/**
 * The floating red packet of the short videos.
 */
public interface IVideoRedWindowView extends IBaseView {

    /**
     * The reward notice of the scene, or null when the server gave none.
     */
    void getNoticeInfo(RewardNoticeBean body, String type);

    /**
     * The reward notice request could not be completed.
     */
    void getNoticeInfoFail(String msg);
}
