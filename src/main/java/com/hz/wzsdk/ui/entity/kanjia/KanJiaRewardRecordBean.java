/*
 * Holds one reward-record response: amounts and progress as floats, counts and flags as ints, and
 * a list of per-user entries. Every member only reads or replaces one field with no checks, so
 * numbers stay 0 and the list stays null until a setter or deserializer fills them. Both classes
 * implement Serializable.
 */
package com.hz.wzsdk.ui.entity.kanjia;

import java.io.Serializable;
import java.util.List;

public class KanJiaRewardRecordBean implements Serializable {

    /**
     * Kept as a raw int; this class gives no meaning to any code, so callers decide how each value
     * is read.
     */
    private int rewardType;
    /**
     * A separate field from RewardRecordBean.withdrawMoney; setting one never changes the other.
     */
    private float withdrawMoney;
    private float reward;
    private int rewardNum;
    private float alreadyWithdrawMoney;
    private float availableAmount;
    private float progress;
    /**
     * Flags are ints rather than booleans, so any integer is accepted, not just 0 and 1.
     */
    private int allWithdrawFlag;
    private int beforeWithdrawFlag;
    /**
     * getList hands back this same reference, so changes made to the returned list show up in the
     * bean.
     */
    private List<RewardRecordBean> list;

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public float getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(float withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public float getReward() {
        return reward;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public float getAlreadyWithdrawMoney() {
        return alreadyWithdrawMoney;
    }

    public void setAlreadyWithdrawMoney(float alreadyWithdrawMoney) {
        this.alreadyWithdrawMoney = alreadyWithdrawMoney;
    }

    public float getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(float availableAmount) {
        this.availableAmount = availableAmount;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getAllWithdrawFlag() {
        return allWithdrawFlag;
    }

    public void setAllWithdrawFlag(int allWithdrawFlag) {
        this.allWithdrawFlag = allWithdrawFlag;
    }

    public int getBeforeWithdrawFlag() {
        return beforeWithdrawFlag;
    }

    public void setBeforeWithdrawFlag(int beforeWithdrawFlag) {
        this.beforeWithdrawFlag = beforeWithdrawFlag;
    }

    public List<RewardRecordBean> getList() {
        return list;
    }

    public void setList(List<RewardRecordBean> list) {
        this.list = list;
    }

    /**
     * As a non-static inner class, each entry holds a reference to the enclosing
     * KanJiaRewardRecordBean, can only be built through an outer instance, and is serialized
     * together with that bean.
     */
    public class RewardRecordBean implements Serializable{

        private int userId;
        private String nickName;
        private float withdrawMoney;
        private int actionType;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public float getWithdrawMoney() {
            return withdrawMoney;
        }

        public void setWithdrawMoney(float withdrawMoney) {
            this.withdrawMoney = withdrawMoney;
        }

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }
    }

}
