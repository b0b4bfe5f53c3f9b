package com.hz.stat;

/**
 * Result of HZStatistic's initialisation, delivered on the main thread.
 */
public interface HZStatisticInitListener {
    void onSuccess();

    /**
     * msg is never null: the throwable's message, or its toString.
     */
    void onFail(String msg);
}
