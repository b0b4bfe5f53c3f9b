/*
 * Holds the reward got, as a string with no setter.
 */
package com.hz.wzsdk.core.entity.looklook;

import java.io.Serializable;

/**
 * A look-and-earn reward got.
 */
public class LookRewardBean implements Serializable {
    private String reward;

    public String getReward() {
        return reward;
    }
}
