/*
 * Reports how many videos the user has watched and the ecpm they added up to, split three ways:
 * this product against the whole platform, today against all time, and plain against full videos.
 * Counts are ints and ecpm sums are doubles, and an absent key reads as 0.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;

/**
 * The user's video counts and ecpm sums, per product and platform, per day and for life.
 */
public class VideoWatchNumBean implements Serializable {
    /**
     * The eight counts form a 2x2x2 grid; for example, platformDayFullVideo is today's full-video
     * count across the platform, while oneProductLifeVideo is the all-time plain-video count for
     * this product.
     */
    private int oneProductDayVideo;
    private int oneProductDayFullVideo;
    private int oneProductLifeVideo;
    private int oneProductLifeFullVideo;
    private int platformDayVideo;
    private int platformDayFullVideo;
    private int platformLifeVideo;
    private int platformLifeFullVideo;
    private double oneProductDayEcpm;
    private double oneProductLifeEcpm;
    private double platformDayEcpm;
    private double platformLifeEcpm;

    public int getOneProductDayVideo() {
        return oneProductDayVideo;
    }

    public int getOneProductDayFullVideo() {
        return oneProductDayFullVideo;
    }

    public int getOneProductLifeVideo() {
        return oneProductLifeVideo;
    }

    public int getOneProductLifeFullVideo() {
        return oneProductLifeFullVideo;
    }

    public int getPlatformDayVideo() {
        return platformDayVideo;
    }

    public int getPlatformDayFullVideo() {
        return platformDayFullVideo;
    }

    public int getPlatformLifeVideo() {
        return platformLifeVideo;
    }

    public int getPlatformLifeFullVideo() {
        return platformLifeFullVideo;
    }

    public double getOneProductDayEcpm() {
        return oneProductDayEcpm;
    }

    public double getOneProductLifeEcpm() {
        return oneProductLifeEcpm;
    }

    public double getPlatformDayEcpm() {
        return platformDayEcpm;
    }

    public double getPlatformLifeEcpm() {
        return platformLifeEcpm;
    }
}
