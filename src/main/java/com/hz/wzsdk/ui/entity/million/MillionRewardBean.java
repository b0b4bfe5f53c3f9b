package com.hz.wzsdk.ui.entity.million;

import java.io.Serializable;
import java.util.List;

/**
 * The latest rewards users got from the million jackpot.
 */
public class MillionRewardBean implements Serializable {

    /**
     * This is null when the answer carries no list.
     */
    private List<RewardBean> list;

    public List<RewardBean> getList() {
        return list;
    }

    /**
     * One user's jackpot reward in gold.
     */
    public static class RewardBean implements Serializable {
        private String nickName;
        /**
         * The reward is whole gold, an int, unlike the float cash amounts of other beans.
         */
        private int reward;

        public String getNickName() {
            return nickName;
        }

        public int getReward() {
            return reward;
        }
    }
}
