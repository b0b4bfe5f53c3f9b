package com.hz.moko.sdk.bean;

/**
 * Today's crazy earn boxes: video red packets claimed, tasks finished and task boxes opened.
 */
public class MokoHomeCfgBean {

    /**
     * Today's counts; with no setters they come only from the parsed server answer.
     */
    private int videoRpNum;
    private int taskFinishNum;
    private int taskRpReceiveNum;

    public int getVideoRpNum() {
        return videoRpNum;
    }

    public int getTaskFinishNum() {
        return taskFinishNum;
    }

    public int getTaskRpReceiveNum() {
        return taskRpReceiveNum;
    }
}
