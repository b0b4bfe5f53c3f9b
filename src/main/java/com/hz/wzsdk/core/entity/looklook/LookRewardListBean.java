package com.hz.wzsdk.core.entity.looklook;

import java.io.Serializable;
import java.util.List;

/**
 * The look-and-earn rewards on offer.
 */
public class LookRewardListBean implements Serializable {
    /**
     * Null when never set; check before iterating.
     */
    private List<LookReward> list;

    public List<LookReward> getList() {
        return list;
    }

    /**
     * One look-and-earn reward: who got it and how much (yuan).
     */
    public static class LookReward implements Serializable {
        private String nickName;
        /**
         * The amount in yuan, kept as text.
         */
        private String reward;

        public String getNickName() {
            return nickName;
        }

        public String getReward() {
            return reward;
        }
    }
}
