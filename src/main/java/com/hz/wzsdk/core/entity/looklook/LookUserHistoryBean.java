package com.hz.wzsdk.core.entity.looklook;

import java.io.Serializable;

/**
 * The user's look-and-earn rewards of today.
 */
public class LookUserHistoryBean implements Serializable {
    /**
     * Today's total as text, and null until it is set.
     */
    private String totalReward;

    public String getTotalReward() {
        return totalReward;
    }
}
