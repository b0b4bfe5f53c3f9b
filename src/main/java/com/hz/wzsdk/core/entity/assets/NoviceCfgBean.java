/*
 * Gathers the newcomer activity into one object: a status, a float balance with its use type, and
 * the tasks as nested Task rows. All fields are read-only, and nothing here checks that actStatus
 * or balanceType hold one of the documented values, so any other number passes through unchanged.
 */
package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;
import java.util.List;

/**
 * The newcomer red-packet activity: its status (2 over), the newcomer balance and its use
 * (balanceType 1 withdraw, 2 into the balance), and the newcomer tasks.
 */
public class NoviceCfgBean implements Serializable {
    private int actStatus;
    private float balance;
    private int balanceType;
    /**
     * Null when the key is absent, which differs from an empty list; nothing here clears the tasks
     * when actStatus marks the activity over.
     */
    private List<Task> taskList;

    public int getActStatus() {
        return actStatus;
    }

    public float getBalance() {
        return balance;
    }

    public int getBalanceType() {
        return balanceType;
    }

    public List<Task> getTaskList() {
        return taskList;
    }

    /**
     * A newcomer task. Status 1 not done, 2 done with the reward waiting, 3 rewarded.
     */
    public static class Task implements Serializable {
        private int taskId;
        private String taskKey;
        private int type;
        private String title;
        private String desc;
        private String icon;
        private int status;
        /**
         * Progress here is finishNum and totalNum, unlike the finishNumNew and totalNumNew pair of
         * the daily and sign-in task beans, so code shared between them must read the right names.
         */
        private int finishNum;
        private int totalNum;
        private int funcType;
        private String funcOpt;
        private String funcParam;
        private String targetAppPackageName;

        public int getTaskId() {
            return taskId;
        }

        public String getTaskKey() {
            return taskKey;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public int getStatus() {
            return status;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getFuncType() {
            return funcType;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public String getFuncParam() {
            return funcParam;
        }

        public String getTargetAppPackageName() {
            return targetAppPackageName;
        }
    }
}
