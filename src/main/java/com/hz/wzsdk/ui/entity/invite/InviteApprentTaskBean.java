package com.hz.wzsdk.ui.entity.invite;

import java.io.Serializable;
import java.util.List;

/**
 * The tasks of one invited member, with the reward each pays the inviter and its state.
 */
public class InviteApprentTaskBean implements Serializable {

    /**
     * Null when the server's data has no list, since nothing sets it otherwise.
     */
    private List<TaskBean> list;

    public List<TaskBean> getList() {
        return list;
    }

    public static class TaskBean implements Serializable {
        private String taskName;
        /**
         * Reward as display text.
         */
        private String showReward;
        /**
         * Task state code as the server sends it.
         */
        private int status;

        public String getTaskName() {
            return taskName;
        }

        public String getShowReward() {
            return showReward;
        }

        public int getStatus() {
            return status;
        }
    }
}
