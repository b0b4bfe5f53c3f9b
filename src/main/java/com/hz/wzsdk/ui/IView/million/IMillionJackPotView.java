package com.hz.wzsdk.ui.IView.million;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.million.MillionRewardBean;
import com.hz.wzsdk.ui.entity.million.MillionTaskBean;

/**
 * View of the million jackpot page.
 */
public interface IMillionJackPotView extends IBaseView {

    /**
     * The payouts the jackpot still has for the user today; 0 or less ends it for today.
     */
    void onCheckJackPot(int isPayOut);

    /**
     * The gold a claim of the action type paid; 0 or less when the claim failed.
     */
    void onFakeJackPot(int status, int number);

    /**
     * Reward and task lists arrive on their own, apart from the jackpot checks.
     */
    void onRewardList(MillionRewardBean bean);

    void onTaskList(MillionTaskBean bean);
}
