package com.hz.wzsdk.core.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Cool-down of video tasks. A task key added here is cooling down; its button shows the time left
 * (mm:ss) until the video of its task type may be watched again, then gets its text back and the
 * key is dropped.
 */
public class CountdownUtils {

    private static final CountdownUtils INSTANCE = new CountdownUtils();

    /**
     * Keys cooling down; timers and saved original texts are kept per key, all under this object's
     * lock.
     */
    private final Set<String> mTaskKeys = new HashSet<>();
    private final Map<String, CountDownTimer> mTimers = new HashMap<>();
    private final Map<String, CharSequence> mTexts = new HashMap<>();

    private CountdownUtils() {
    }

    public static CountdownUtils get() {
        return INSTANCE;
    }

    public synchronized void addTaskKey(String taskKey) {
        mTaskKeys.add(taskKey);
    }

    /**
     * Counts the cool-down of the task type down on the text view, for a task key that is cooling
     * down. Must be called on the main thread.
     */
    public synchronized void setTextTimer(final TextView textView, final String taskKey, String taskType) {
        if (textView == null || !mTaskKeys.contains(taskKey)) {
            return;
        }
        // Time left in ms, e.g. a 60000 interval with the video watched 45000 ms ago leaves 15000.
        long left = QuickManager.INSTANCE.getIntervalTime()
                - (System.currentTimeMillis() - QuickManager.INSTANCE.getWatchVideoTime(taskType));
        // A view rebound to the same key replaces the running timer; the first saved text is kept,
        // so a countdown text is never restored as the button's text.
        CountDownTimer old = mTimers.remove(taskKey);
        CharSequence saved = mTexts.remove(taskKey);
        if (old != null) {
            old.cancel();
        }
        final CharSequence text = saved != null ? saved : textView.getText();
        // Cool-down over: drop the key, and restore the text only if a countdown had overwritten
        // it.
        if (left <= 0) {
            mTaskKeys.remove(taskKey);
            if (saved != null) {
                textView.setText(text);
            }
            return;
        }
        CountDownTimer timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, e.g. 1500 ms left shows 00:02 and 61000 ms shows 01:01.
                long seconds = (millisUntilFinished + 999) / 1000;
                textView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // onFinish runs outside setTextTimer's lock, so it takes the lock again before
                // touching the maps.
                synchronized (CountdownUtils.this) {
                    mTaskKeys.remove(taskKey);
                    mTimers.remove(taskKey);
                    mTexts.remove(taskKey);
                }
                textView.setText(text);
            }
        };
        mTimers.put(taskKey, timer);
        mTexts.put(taskKey, text);
        timer.start();
    }
}
