/*
 * Carries a checkpoint configuration: limits and gold amounts as ints, a string parameter and a
 * list of task entries, all behind accessors that store exactly what they are given. Nothing
 * checks that checkpointNum stays within maxCheckpointNum, so a fresh instance reports 0 for every
 * number and null for both references.
 */
package com.hz.wzsdk.ui.entity.passbarrier;

import java.io.Serializable;
import java.util.List;

public class PassBarrierCfgBean implements Serializable {

    private int maxCheckpointNum;
    private int rewardGoldNum;
    /**
     * Stored and returned unchanged; this class neither builds nor checks it.
     */
    private String signParam;
    private int receiveGoldNum;
    private int banType;
    private int checkpointNum;
    /**
     * getTaskList returns this same list object, so callers editing it change the bean.
     */
    private List<TaskBean> taskList;

    public int getMaxCheckpointNum() {
        return maxCheckpointNum;
    }

    public void setMaxCheckpointNum(int maxCheckpointNum) {
        this.maxCheckpointNum = maxCheckpointNum;
    }

    public int getRewardGoldNum() {
        return rewardGoldNum;
    }

    public void setRewardGoldNum(int rewardGoldNum) {
        this.rewardGoldNum = rewardGoldNum;
    }

    public String getSignParam() {
        return signParam;
    }

    public void setSignParam(String signParam) {
        this.signParam = signParam;
    }

    public int getReceiveGoldNum() {
        return receiveGoldNum;
    }

    public void setReceiveGoldNum(int receiveGoldNum) {
        this.receiveGoldNum = receiveGoldNum;
    }

    public int getBanType() {
        return banType;
    }

    public void setBanType(int banType) {
        this.banType = banType;
    }

    public int getCheckpointNum() {
        return checkpointNum;
    }

    public void setCheckpointNum(int checkpointNum) {
        this.checkpointNum = checkpointNum;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Its fields are public, so they can be read or written directly as well as through the
     * accessors. As a non-static inner class, each instance keeps a reference to its enclosing
     * PassBarrierCfgBean.
     */
    public class TaskBean implements Serializable {

        public int taskId;
        public int taskNum;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public int getTaskNum() {
            return taskNum;
        }

        public void setTaskNum(int taskNum) {
            this.taskNum = taskNum;
        }
    }
}
