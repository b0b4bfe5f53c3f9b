package com.hz.wzsdk.ui.entity.play;

import java.io.Serializable;

/**
 * The apps being played, of which the culling page shows the reward tip.
 */
public class PlayListBean implements Serializable {

    /**
     * This is the only field, and the culling page shows it as the playing tip.
     */
    private String rewardTip;

    public String getRewardTip() {
        return rewardTip;
    }
}
