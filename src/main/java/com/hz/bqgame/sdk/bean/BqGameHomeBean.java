package com.hz.bqgame.sdk.bean;

/**
 * The mini game boxes claimed today, by reward key, and today's play time in seconds.
 */
public class BqGameHomeBean {

    /**
     * Counts of boxes claimed today, one per reward key; there are no setters.
     */
    private int BAOQUGAMEGIFT;
    private int BAOQUTIMEGIFT;
    private int BAOQUVIDEOGIFT;
    private long playGameTime;

    public int getBAOQUGAMEGIFT() {
        return BAOQUGAMEGIFT;
    }

    public int getBAOQUTIMEGIFT() {
        return BAOQUTIMEGIFT;
    }

    public int getBAOQUVIDEOGIFT() {
        return BAOQUVIDEOGIFT;
    }

    public long getPlayGameTime() {
        return playGameTime;
    }
}
