package com.hz.wzsdk.core.iview.window;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.window.RedFloatWindowBean;

/**
 * A red-packet float of a content module (news, novel, games, sky box).
 */
public interface IRedWindowView extends IBaseView {

    void getRedInfoResult(RedFloatWindowBean bean);

    void addEventResult(boolean result);

    /**
     * The reward notice of the scene, or null when there is no reward (limit reached).
     */
    void getNoticeInfo(RewardNoticeBean bean, int type);
}
