package com.hz.novel.sdk.entity;

/**
 * Event of today's novel reading time, in seconds.
 */
public class MessageWrap {

    /**
     * Final, so a posted event's value cannot change after it is posted.
     */
    public final long readTime;

    public MessageWrap(long readTime) {
        this.readTime = readTime;
    }
}
