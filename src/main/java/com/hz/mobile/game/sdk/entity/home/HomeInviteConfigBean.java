package com.hz.mobile.game.sdk.entity.home;

/**
 * The invite config: the reward of an invite task.
 */
public class HomeInviteConfigBean {

    /**
     * A float amount, as sent.
     */
    private float taskRewardAmount;

    public float getTaskRewardAmount() {
        return taskRewardAmount;
    }
}
