/*
 * Carries the shake page's data: the withdrawable balance as a float, the count of shakes left,
 * and a list of other users' rewards. Unlike most beans here, both the outer class and Bean expose
 * setters, so callers can change every value after the bean is loaded.
 */
package com.hz.wzsdk.ui.entity.shake;

import java.io.Serializable;
import java.util.List;

/**
 * Shake page detail: the withdrawable balance, the shakes left today and the latest rewards of
 * other users.
 */
public class ShakeBean implements Serializable {

    /**
     * A float, so an amount such as 0.1 is stored only approximately. The displayed value depends
     * on how it is formatted.
     */
    private float availableAmount;
    private int remainNum;
    private List<Bean> list;

    public float getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(float availableAmount) {
        this.availableAmount = availableAmount;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public List<Bean> getList() {
        return list;
    }

    public void setList(List<Bean> list) {
        this.list = list;
    }

    /**
     * One user's shake reward.
     */
    public static class Bean implements Serializable {
        private String nickName;
        private String userId;
        /**
         * The reward is a float amount, unlike the int gold rewards in the million and
         * pass-barrier lists. The user id is kept as a String.
         */
        private float reward;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public float getReward() {
            return reward;
        }

        public void setReward(float reward) {
            this.reward = reward;
        }
    }
}
