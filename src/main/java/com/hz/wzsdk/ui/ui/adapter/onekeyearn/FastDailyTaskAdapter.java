package com.hz.wzsdk.ui.ui.adapter.onekeyearn;

import com.hz.wzsdk.core.adapter.nodes.NodesDailyTaskAdapter;

/**
 * The daily tasks of the one-key earn cards, drawn as the rows of the daily task list: a task of
 * the task type cooling down shows its count-down on the operate button.
 */
public class FastDailyTaskAdapter extends NodesDailyTaskAdapter {

    public FastDailyTaskAdapter(String taskType) {
        // The task type is passed on unchanged.
        super(taskType);
    }
}
