/*
 * A read-only holder for the earn hall task list. It has no setters; its fields are filled by
 * whatever parses the server's answer into it.
 */
package com.hz.wzearn.sdk.bean;

import java.util.List;

/**
 * The earn hall's tasks.
 */
public class EarnHallItemBean {

    /**
     * Null when the answer had no list, so callers check it before iterating.
     */
    private List<EarnHallItem> list;

    public List<EarnHallItem> getList() {
        return list;
    }

    /**
     * A task: status 1 to do (opens its target), 2 done with the reward to claim, 3 claimed.
     */
    public static class EarnHallItem {
        private int taskId;
        private String title;
        private String description;
        private String iconPath;
        private int status;
        private int funcType;
        private String funcOpt;
        private String funcParam;

        public int getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getStatus() {
            return status;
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
    }
}
