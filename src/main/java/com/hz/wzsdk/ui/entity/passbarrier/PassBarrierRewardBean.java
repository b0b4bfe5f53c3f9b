package com.hz.wzsdk.ui.entity.passbarrier;

import java.io.Serializable;
import java.util.List;

/**
 * The latest pass-barrier rewards claimed by users.
 */
public class PassBarrierRewardBean implements Serializable {

    /**
     * This is null when the answer carries no list.
     */
    private List<RewardBean> list;

    public List<RewardBean> getList() {
        return list;
    }

    /**
     * One claim: who passed which level and the gold it paid.
     */
    public static class RewardBean implements Serializable {
        private String nickName;
        /**
         * These are the level passed and the gold it paid, both whole numbers.
         */
        private int checkpointNum;
        private int rewardGoldNum;

        public String getNickName() {
            return nickName;
        }

        public int getCheckpointNum() {
            return checkpointNum;
        }

        public int getRewardGoldNum() {
            return rewardGoldNum;
        }
    }
}
