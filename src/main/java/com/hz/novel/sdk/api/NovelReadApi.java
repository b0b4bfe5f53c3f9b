package com.hz.novel.sdk.api;

import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.novel.sdk.entity.MessageWrap;

import org.greenrobot.eventbus.EventBus;

/**
 * Today's novel reading time, and its dispatch to the pages as a MessageWrap event.
 */
public class NovelReadApi {

    private static final String NOVEL_TODAY_READ_TIME = "NOVEL_TODAY_READ_TIME";
    private static final NovelReadApi instance = new NovelReadApi();

    public static NovelReadApi getInstance() {
        return instance;
    }

    /**
     * Adds seconds of reading to today's time.
     */
    public synchronized void addTodayReadTime(long seconds) {
        // Synchronized so two adds cannot both read the old total and lose one; for example 120
        // stored plus 30 gives 150.
        TodaySpUtils.putLong(NOVEL_TODAY_READ_TIME, getTodayReadTime() + seconds);
    }

    public long getTodayReadTime() {
        return TodaySpUtils.getLong(NOVEL_TODAY_READ_TIME, 0);
    }

    /**
     * Posts today's reading time.
     */
    public void dispatchReadTime() {
        // Subscribers get today's whole total, not the last increment.
        EventBus.getDefault().post(new MessageWrap(getTodayReadTime()));
    }
}
