/*
 * Splits the task answer into its daily and achievement lists; either list is null when its key is
 * missing, so check it before iterating.
 */
package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;
import java.util.List;

/**
 * The daily and the achievement task lists.
 */
public class DailyOrAchieveListBean implements Serializable {
    private List<DailyOrAchieveBean> dailyTask;
    private List<DailyOrAchieveBean> achieveTask;

    public List<DailyOrAchieveBean> getDailyTask() {
        return dailyTask;
    }

    public List<DailyOrAchieveBean> getAchieveTask() {
        return achieveTask;
    }
}
