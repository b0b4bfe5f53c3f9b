/*
 * Wraps a list of task-progress entries, each holding an id, an icon number, text and progress
 * counts in package-private fields behind public accessors. The nested class is static, so entries
 * can be created and serialized without any outer PassBarrierPassTaskBean.
 */
package com.hz.wzsdk.ui.entity.passbarrier;

import java.io.Serializable;
import java.util.List;

public class PassBarrierPassTaskBean implements Serializable {
    /**
     * Package-private and null until setList runs; getList returns this reference itself rather
     * than a copy.
     */
    List<PassTaskBean> list;

    public List<PassTaskBean> getList() {
        return list;
    }

    public void setList(List<PassTaskBean> list) {
        this.list = list;
    }

    public static class PassTaskBean implements Serializable{
        int taskId;
        int taskIcon; //任务图标
        String taskTitle; //任务标题
        String taskDesc; //任务描述
        /**
         * Progress is kept as two raw counts with no check between them. To show 3 of 5 as a
         * fraction, a caller divides nowPro 3 by maxPro 5 itself and must handle maxPro being 0.
         */
        int nowPro; //当前进度
        int maxPro;//最大进度
        int taskStatus;//任务状态

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public int getTaskIcon() {
            return taskIcon;
        }

        public void setTaskIcon(int taskIcon) {
            this.taskIcon = taskIcon;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public int getNowPro() {
            return nowPro;
        }

        public void setNowPro(int nowPro) {
            this.nowPro = nowPro;
        }

        public int getMaxPro() {
            return maxPro;
        }

        public void setMaxPro(int maxPro) {
            this.maxPro = maxPro;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }
    }
}
