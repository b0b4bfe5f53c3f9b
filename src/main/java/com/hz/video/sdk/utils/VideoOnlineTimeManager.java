/*
 * startTimer posts mTick on a main-thread Handler. Each tick reads the stored count from
 * TodaySpUtils, adds one, writes it back, tells every callback and posts itself again one second
 * later, until stopTimer removes it. The count lives in storage rather than in a field.
 */
package com.hz.video.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.hz.lib.xutil.data.TodaySpUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts today's seconds on the short videos while its timer runs, and tells the registered
 * callbacks the total each second, on the main thread.
 */
public class VideoOnlineTimeManager {

    private static final String VIDEO_ONLINE_TIME = "VIDEO_ONLINE_TIME";
    private static final VideoOnlineTimeManager instance = new VideoOnlineTimeManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a callback can remove itself during the loop in mTick without a
     * ConcurrentModificationException.
     */
    private final List<TimeCallback> mCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Keeps startTimer from starting a second tick chain, which would add two seconds for every
     * second.
     */
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Read from storage on each tick. For example, a stored 59 becomes 60, which is both
            // written and reported.
            long total = getOnlineTime() + 1;
            TodaySpUtils.putLong(VIDEO_ONLINE_TIME, total);
            for (TimeCallback callback : mCallbacks) {
                callback.totalOnlineTime(total);
            }
            // The next tick is scheduled one second after this one runs, so the count follows the
            // delays rather than the wall clock.
            mHandler.postDelayed(this, 1000);
        }
    };

    public static VideoOnlineTimeManager getInstance() {
        return instance;
    }

    public interface TimeCallback {
        /**
         * Today's seconds on the short videos.
         */
        void totalOnlineTime(long onlineTime);
    }

    /**
     * Today's seconds on the short videos.
     */
    public long getOnlineTime() {
        return TodaySpUtils.getLong(VIDEO_ONLINE_TIME, 0);
    }

    public void startTimer() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mTick, 1000);
    }

    public void stopTimer() {
        // Removes the pending tick. A part of a second since the last tick is not counted, and a
        // later start waits a full second.
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void setTimeCallback(TimeCallback callback) {
        // The contains check keeps each callback registered once, so it is not called twice per
        // tick.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeCallback(TimeCallback callback) {
        mCallbacks.remove(callback);
    }
}
