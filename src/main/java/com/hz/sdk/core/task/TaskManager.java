package com.hz.sdk.core.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread: runOnThreadPool on a shared pool, executeSingleTask and
 * executeBizSingleTask each on its own single thread, in submission order. runOnUiThread hands
 * results back to the main thread.
 */
public final class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();

    /**
     * Threads are created as needed and idle ones reused; the number running at once has no bound.
     */
    private final ExecutorService mThreadPool = Executors.newCachedThreadPool();
    /**
     * Two separate single-thread queues, so a slow task on one never holds up the other.
     */
    private final ExecutorService mSingleExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService mBizSingleExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void runOnThreadPool(Runnable runnable) {
        mThreadPool.execute(runnable);
    }

    public void executeSingleTask(Runnable runnable) {
        mSingleExecutor.execute(runnable);
    }

    /**
     * The queue of business statistics, kept apart from executeSingleTask's.
     */
    public void executeBizSingleTask(Runnable runnable) {
        mBizSingleExecutor.execute(runnable);
    }

    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; otherwise it
        // is queued behind pending main-thread work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
