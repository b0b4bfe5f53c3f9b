/*
 * Describes one bonus offer and the sign used to claim it. The reward appears twice, as the
 * rewardGold and rewardAmount numbers and as the showRewardGold and showRewardAmount text, and
 * currencyType picks which of the two kinds is meant.
 */
package com.hz.wzsdk.core.entity.bouns;

import java.io.Serializable;

/**
 * A bonus on offer (reward-info): what it is, how it is earned (preCondType) and
 * the sign to claim it with. Currency 1 gold, 2 cash.
 */
public class BonusInfoBean implements Serializable {
    private String rewardTitle;
    private String rewardDesc;
    private String rewardSign;
    private int preCondType;
    private int currencyType;
    private int rewardGold;
    private float rewardAmount;
    private String showRewardGold;
    private String showRewardAmount;
    /**
     * The class keeps gold and amount separate from the reward fields, and nothing here derives
     * one from the other.
     */
    private int gold;
    private float amount;

    public String getRewardTitle() {
        return rewardTitle;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public String getRewardSign() {
        return rewardSign;
    }

    public int getPreCondType() {
        return preCondType;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public String getShowRewardGold() {
        return showRewardGold;
    }

    public String getShowRewardAmount() {
        return showRewardAmount;
    }

    public int getGold() {
        return gold;
    }

    public float getAmount() {
        return amount;
    }
}
