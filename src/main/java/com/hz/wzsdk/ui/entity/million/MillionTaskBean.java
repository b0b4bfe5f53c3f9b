package com.hz.wzsdk.ui.entity.million;

import java.io.Serializable;
import java.util.List;

/**
 * The tasks of the million jackpot.
 */
public class MillionTaskBean implements Serializable {

    private List<TaskBean> list;

    public List<TaskBean> getList() {
        return list;
    }

    /**
     * One task: its title and gold reward, its status (0 locked, 1 claimable by a video, 2 done)
     * and the action type reported when it is claimed.
     */
    public static class TaskBean implements Serializable {
        private String title;
        private int reward;
        /**
         * Status 0 is locked, 1 is claimable by a video and 2 is done. The int default 0 reads as
         * locked.
         */
        private int status;
        /**
         * This value is passed on as received when the task is claimed.
         */
        private int actionType;

        public String getTitle() {
            return title;
        }

        public int getReward() {
            return reward;
        }

        public int getStatus() {
            return status;
        }

        public int getActionType() {
            return actionType;
        }
    }
}
