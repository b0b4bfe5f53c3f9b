/*
 * Callbacks of the look-look gift page, a success and a failure for each of four requests: check,
 * reward list, claiming a reward and the user's reward history.
 */
package com.hz.wzsdk.ui.IView.looklook;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.looklook.LookRewardBean;
import com.hz.wzsdk.core.entity.looklook.LookRewardListBean;
import com.hz.wzsdk.core.entity.looklook.LookUserHistoryBean;
import com.hz.wzsdk.ui.entity.looklook.CheckBean;

/**
 * View of the look-look gift page.
 */
public interface LookLookView extends IBaseView {

    void checkSuccess(CheckBean result);

    void checkFail(String info);

    void rewardListSuccess(LookRewardListBean result);

    void rewardListFail(String info);

    void rewardSuccess(LookRewardBean result);

    void rewardFail(String info);

    void userRewardListSuccess(LookUserHistoryBean result);

    void userRewardListFail(String info);
}
