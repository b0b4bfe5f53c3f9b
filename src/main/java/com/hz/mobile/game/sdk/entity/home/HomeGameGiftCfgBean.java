package com.hz.mobile.game.sdk.entity.home;

/**
 * The reward pool: tasks finished, tasks needed, and the sign of a granted claim.
 */
public class HomeGameGiftCfgBean {

    /**
     * Claimable when finishTaskNum reaches taskNum.
     */
    private int finishTaskNum;
    private int taskNum;
    private String rewardSign;

    public int getFinishTaskNum() {
        return finishTaskNum;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public String getRewardSign() {
        return rewardSign;
    }
}
