/*
 * Runs one timed round of a circular progress bar and counts finished rounds. start begins a full
 * round and reports the upcoming round number, a CountDownTimer ticking every 100 ms writes the
 * remaining milliseconds into the bar, and finishing a round bumps mCurTurns and reports it. pause
 * keeps the remaining time in endTime so that resume can rebuild the timer from it.
 */
package com.hz.wzsdk.core.ui.window.red;

import android.os.CountDownTimer;
import android.util.Log;

import com.hz.wzsdk.common.widget.CircleProgressBar;

public class CircleControl {

    private CircleProgressBar mProgressBar;
    private CountDownTimer mCountDownTimer;
    private long mSingleDuration; //单轮时长
    public int mCurTurns = 0; //当前圈时数(0开始)
    private boolean isRunning; //是否运行中
    private long endTime; //剩余时数
    public boolean enable = true;
    private OnCircleControlCallback mControlCallback;

    public interface OnCircleControlCallback {
        void onStart(int count);

        void onFinish(int count);
    }

    public CircleControl(long totalDuration, CircleProgressBar circleProgressBar, OnCircleControlCallback callback) {
        mProgressBar = circleProgressBar;
        mControlCallback = callback;
        mSingleDuration = totalDuration;
    }

    /**
     * The bar's total is the round length, so progress equals remaining time, e.g. 7000 left of
     * 10000 fills 70%.
     */
    private void onTricked(long l) {
        isRunning = true;
        endTime = l;
        mProgressBar.setProgress(l);
    }

    /**
     * endTime is cleared here, so resume does nothing after a finished round and only start begins
     * the next one.
     */
    private void onFinished() {
        endTime = 0;
        mCurTurns++;
        isRunning = false;
        mProgressBar.setProgress(0L);
        if (mControlCallback != null) {
            mControlCallback.onFinish(mCurTurns);
        }
    }

    private void createCountDownTimer(long totalDuration) {
        mCountDownTimer = new CountDownTimer(totalDuration, 100) {
            @Override
            public void onTick(long l) {
                onTricked(l);
            }

            @Override
            public void onFinish() {
                Log.e("TAG", "mCircleControl createCountDownTimer: onFinish");
                onFinished();
            }
        };
    }

    //开始
    public void start() {
        Log.e("TAG", "mCircleControl onStart: ");
        // When disabled, start only empties the bar and never creates a timer.
        if (!enable) {
            mProgressBar.setProgress(0L);
            return;
        }

        // A second start while a round runs is ignored, so it cannot reset the remaining time.
        if (isRunning) {
            return;
        }
        isRunning = true;
        mProgressBar.setTotalProgress(mSingleDuration);

        mProgressBar.setProgress(0L);
        endTime = mSingleDuration; //时长重计
        createCountDownTimer(endTime);
        mCountDownTimer.start();
        if (mControlCallback != null) {
            // Before any round finishes, mCurTurns is 0, so the first start reports 1.
            mControlCallback.onStart(mCurTurns + 1); //回调下一圈圈数
        }
    }

    //暂停
    public void pause() {
        isRunning = false;
        Log.e("TAG", "mCircleControl onPause: ");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    //恢复
    public void resume() {
        // Resume needs a paused round with time left; before any start endTime is 0, so it
        // returns.
        if (isRunning || endTime <= 0) {
            return;
        }

        isRunning = true;
        mProgressBar.setTotalProgress(mSingleDuration);
        mProgressBar.setProgress(endTime); //启接上次的时长
        createCountDownTimer(endTime);
        mCountDownTimer.start();
    }

    //销毁
    public void destroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mProgressBar.setProgress(0L);
        isRunning = false;
    }
}
