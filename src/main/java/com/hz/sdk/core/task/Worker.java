package com.hz.sdk.core.task;

/**
 * A unit of work that carries its arguments: run hands the arguments given to the constructor to
 * work, in the same order.
 */
public abstract class Worker implements Runnable {

    private final Object[] mParams;

    public Worker(Object... params) {
        mParams = params;
    }

    public abstract void work(Object... params);

    @Override
    public void run() {
        // The array given to the constructor is passed as is; no arguments give an empty array.
        work(mParams);
    }
}
