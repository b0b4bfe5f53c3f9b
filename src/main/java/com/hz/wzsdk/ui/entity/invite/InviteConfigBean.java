package com.hz.wzsdk.ui.entity.invite;

import java.io.Serializable;
import java.util.List;

/**
 * The invite page's configuration and the user's invite totals: people invited, rewards earned
 * and still to earn, the rule texts and the invite reward tasks.
 */
public class InviteConfigBean implements Serializable {

    /**
     * The bean has no setters, so every value stays as the server's answer gave it.
     */
    private int inviteNum;
    /**
     * Amounts are floats. Round or format them before showing, since float sums can carry small
     * errors.
     */
    private float rewardAmount;
    private float remainAmount;
    /**
     * There are two withdraw rule texts, one for newer users and one for older users.
     */
    private String newerWithdrawDesc;
    private String olderWithdrawDesc;
    private String attentionDesc;
    private float taskRewardAmount;
    private float userRewardMax;
    /**
     * This is null when the answer carries no task list, so check it before iterating.
     */
    private List<TaskBean> taskList;

    public int getInviteNum() {
        return inviteNum;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public float getRemainAmount() {
        return remainAmount;
    }

    public String getNewerWithdrawDesc() {
        return newerWithdrawDesc;
    }

    public String getOlderWithdrawDesc() {
        return olderWithdrawDesc;
    }

    public String getAttentionDesc() {
        return attentionDesc;
    }

    public float getTaskRewardAmount() {
        return taskRewardAmount;
    }

    public float getUserRewardMax() {
        return userRewardMax;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    /**
     * One invite reward: what to do and the cash it pays.
     */
    public static class TaskBean implements Serializable {
        private String taskName;
        private float rewardAmount;

        public String getTaskName() {
            return taskName;
        }

        public float getRewardAmount() {
            return rewardAmount;
        }
    }
}
