/*
 * Carries one user's account snapshot as read from the user-info answer: ids, profile text, gold
 * and cash balances, bind flags and reward totals. Only gold and amount have setters, so those two
 * balances can be changed in place while every other field stays as read.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;

/**
 * The user's info (user-info): identity, assets, bindings and the day's rewards.
 * Amounts are in yuan, gold in coins. The empty info that a logout posts has an empty user id.
 */
public class MineInfo implements Serializable {
    /**
     * Starts as an empty string rather than null, so getUserId() can be tested for emptiness
     * without a null guard when the key is absent; the class doc ties an empty id to the info
     * posted on logout.
     */
    private String userId = "";
    private String userName;
    private String nickName;
    private String avatar;
    private String memberId;
    private String chUuid;
    private String extUuid;
    private String devId;
    private String mobile;
    private String masterId;
    private String userLevelName;
    private String levelDesc;
    /**
     * Gold is a whole count of coins, while the cash fields below are float yuan; a float holds a
     * value such as 0.3 only approximately, so sums and comparisons of these amounts need rounding
     * rather than ==.
     */
    private int gold;
    private float amount;
    private float checkAmount;
    private float withdrawAmount;
    private float reward;
    private float totalReward;
    private float platTotalReward;
    private String showTodayRewardGold;
    private int wxBind;
    private int alipayBind;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getChUuid() {
        return chUuid;
    }

    public String getExtUuid() {
        return extUuid;
    }

    public String getDevId() {
        return devId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMasterId() {
        return masterId;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getCheckAmount() {
        return checkAmount;
    }

    public float getWithdrawAmount() {
        return withdrawAmount;
    }

    public float getReward() {
        return reward;
    }

    public float getTotalReward() {
        return totalReward;
    }

    public float getPlatTotalReward() {
        return platTotalReward;
    }

    public String getShowTodayRewardGold() {
        return showTodayRewardGold;
    }

    public int getWxBind() {
        return wxBind;
    }

    public int getAlipayBind() {
        return alipayBind;
    }
}
