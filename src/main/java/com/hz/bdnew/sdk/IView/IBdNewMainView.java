package com.hz.bdnew.sdk.IView;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;

/**
 * The news pages.
 */
public interface IBdNewMainView extends IBaseView {

    /**
     * The user info, or null.
     */
    void onUserInfoSuccess(MineInfo mineInfo);

    /**
     * The news data as JSON text.
     */
    void onBdNewSuccess(String json);

    /**
     * The reward notice of the scene, or null.
     */
    void getNoticeInfo(RewardNoticeBean noticeBean, String sceneParam);
}
