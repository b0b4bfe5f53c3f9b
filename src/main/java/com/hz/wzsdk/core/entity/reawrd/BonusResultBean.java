/*
 * Holds the outcome of a claim: the currency and the reward in display form, for gold and for
 * cash.
 */
package com.hz.wzsdk.core.entity.reawrd;

import java.io.Serializable;

/**
 * A claimed reward. Currency 1 gold, 2 cash.
 */
public class BonusResultBean implements Serializable {
    private int currencyType;
    private String showRewardGold;
    private String showRewardAmount;

    /**
     * TaskNoticeWindowPresenter.receiveSignReward reads showRewardAmount without checking this
     * value.
     */
    public int getCurrencyType() {
        return currencyType;
    }

    public String getShowRewardGold() {
        return showRewardGold;
    }

    public String getShowRewardAmount() {
        return showRewardAmount;
    }
}
