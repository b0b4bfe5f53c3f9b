/*
 * Describes one row of the daily or achievement list: what to show, how far the task is done, and
 * which function to open for it. Only funcParam has a setter, so a caller can change the open
 * parameter while the rest stays as read.
 */
package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;

/**
 * A daily or achievement task. Status 1 not done, 2 done with the reward waiting, 3 rewarded.
 */
public class DailyOrAchieveBean implements Serializable {
    private int taskId;
    private String taskKey;
    private String taskKeyType;
    private int type;
    private String title;
    private String desc;
    private String iconUrl;
    private int status;
    /**
     * Progress is kept as two separate counts, for example 2 and 5 for two of five; totalNumNew
     * reads as 0 when its key is absent, so any ratio built from them needs a guard against
     * dividing by zero.
     */
    private int finishNumNew;
    private int totalNumNew;
    private int funcType;
    private String funcOpt;
    private String funcParam;
    private int targetAppId;
    private String targetAppPackageName;

    public int getTaskId() {
        return taskId;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getTaskKeyType() {
        return taskKeyType;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getFinishNumNew() {
        return finishNumNew;
    }

    public int getTotalNumNew() {
        return totalNumNew;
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

    public void setFuncParam(String funcParam) {
        this.funcParam = funcParam;
    }

    public int getTargetAppId() {
        return targetAppId;
    }

    public String getTargetAppPackageName() {
        return targetAppPackageName;
    }
}
