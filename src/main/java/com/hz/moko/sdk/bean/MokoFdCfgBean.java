package com.hz.moko.sdk.bean;

/**
 * The crazy earn lucky bag: the amount earned by tasks and the bags opened.
 */
public class MokoFdCfgBean {

    /**
     * No setters: the values come only from the parsed server answer.
     */
    private float taskReceiveAmount;
    private int bagReceiveNum;

    public float getTaskReceiveAmount() {
        return taskReceiveAmount;
    }

    public int getBagReceiveNum() {
        return bagReceiveNum;
    }
}
