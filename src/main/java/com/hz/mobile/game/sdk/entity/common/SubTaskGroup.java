package com.hz.mobile.game.sdk.entity.common;

import java.io.Serializable;
import java.util.List;

/**
 * A tab of a game's tasks: its name, description and tasks.
 */
public class SubTaskGroup implements Serializable {

    private String groupName;
    private String description;
    /**
     * Null when the response has no tasks for the group.
     */
    private List<SubTask> subtasks;

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public List<SubTask> getSubtasks() {
        return subtasks;
    }

    /**
     * One task of a game: what to reach, its reward and whether it is done (status 1).
     */
    public static class SubTask implements Serializable {
        private String title;
        private String showAmount;
        private int status;

        public String getTitle() {
            return title;
        }

        public String getShowAmount() {
            return showAmount;
        }

        public int getStatus() {
            return status;
        }
    }
}
