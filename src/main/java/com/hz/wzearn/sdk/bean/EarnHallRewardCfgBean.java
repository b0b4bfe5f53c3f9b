package com.hz.wzearn.sdk.bean;

/**
 * The earn hall's reward chances: chances left, free ones, videos and orders per extra chance,
 * and the rules text.
 */
public class EarnHallRewardCfgBean {

    /**
     * Fields missing from the answer stay 0, and description stays null.
     */
    private int remainNum;
    private int freeNum;
    /**
     * The number of videos that earn one extra chance.
     */
    private int incrVideoIntervalNum;
    private int incrOrderIntervalNum;
    private String description;

    public int getRemainNum() {
        return remainNum;
    }

    public int getFreeNum() {
        return freeNum;
    }

    public int getIncrVideoIntervalNum() {
        return incrVideoIntervalNum;
    }

    public int getIncrOrderIntervalNum() {
        return incrOrderIntervalNum;
    }

    public String getDescription() {
        return description;
    }
}
