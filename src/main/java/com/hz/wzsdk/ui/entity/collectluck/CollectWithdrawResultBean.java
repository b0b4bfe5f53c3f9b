/*
 * Serializable result of the type CollectLuckView.collectCardWithdrawSuccess takes. It holds the
 * withdrawn amount as a float and a reward type as a raw int code, with plain accessors.
 */
package com.hz.wzsdk.ui.entity.collectluck;

import java.io.Serializable;

public class CollectWithdrawResultBean implements Serializable {

    //提现的钱数
    private float withdrawMoney;

    /**
     * 奖励类型
     */
    private int rewardType;

    public float getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(float withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }
}
