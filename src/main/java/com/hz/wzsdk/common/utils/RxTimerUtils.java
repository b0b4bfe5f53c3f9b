package com.hz.wzsdk.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * One timer: a delay, a repeating interval or a countdown, with the callbacks on the main thread.
 * Starting a new timer on the instance stops the one before.
 */
public class RxTimerUtils {

    private Disposable mDisposable;
    /** Milliseconds left of the current or paused countdown. */
    private long mCtTime;

    /**
     * A new instance on each call, not a shared one. Each caller owns its timer and ends it with
     * cancel.
     */
    public static RxTimerUtils get() {
        return new RxTimerUtils();
    }

    /**
     * Calls doNext(0) once after the delay, then onComplete.
     */
    public void timer(long milliseconds, final OnRxTimer listener) {
        // Disposing the previous subscription first keeps one timer per instance.
        stop();
        // Observable.timer emits 0 once and completes, which reaches onComplete.
        mDisposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        if (listener != null) {
                            listener.doNext(number);
                        }
                    }
                }, Functions.ON_ERROR_MISSING, new Action() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
    }

    /**
     * Calls doNext(n) every period, n counting from 0, until cancelled.
     */
    public void interval(long milliseconds, final OnRxTimer listener) {
        interval(milliseconds, milliseconds, listener);
    }

    /**
     * Calls doNext(n) after the first delay and then every period, n counting from 0, until
     * cancelled.
     */
    public void interval(long initialDelay, long period, final OnRxTimer listener) {
        stop();
        // interval never completes, so only stop or cancel ends it, and OnRxTimer.onComplete is
        // never called here.
        mDisposable = Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        if (listener != null) {
                            listener.doNext(number);
                        }
                    }
                });
    }

    /**
     * Counts the time down by the second: doNext with the milliseconds left, at once and then each
     * second, and onComplete when none are left.
     */
    public void countdown(final long milliseconds, final OnRxCountdown listener) {
        stop();
        mCtTime = milliseconds;
        // Ticks come at 0 s, 1 s, 2 s and so on. For 2500 ms, doNext gets 2500, 1500 and 500, and
        // tick 3 (left -500) completes. For 0 or less, onComplete comes at once with no doNext.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        long left = milliseconds - tick * 1000;
                        if (left > 0) {
                            mCtTime = left;
                            if (listener != null) {
                                listener.doNext(left);
                            }
                            return;
                        }
                        mCtTime = 0;
                        // stop comes before onComplete, so a countdown started from inside
                        // onComplete is not disposed afterwards.
                        stop();
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
    }

    /**
     * Stops the countdown and keeps the time left ({@link #getCtTime()}) for a later countdown.
     */
    public void pauseCountDown() {
        // mCtTime keeps the last value doNext saw, up to a second more than really remained. Pass
        // getCtTime() to countdown to resume.
        stop();
    }

    /**
     * Milliseconds left of the running or paused countdown; 0 when it ended or was cancelled.
     */
    public long getCtTime() {
        return mCtTime;
    }

    /**
     * Stops the timer.
     */
    public void cancel() {
        stop();
        // Unlike pauseCountDown, this also forgets the time left.
        mCtTime = 0;
    }

    private void stop() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface OnRxTimer {
        void doNext(long number);

        /**
         * Empty by default, so users of interval need only doNext.
         */
        default void onComplete() {
        }
    }

    public interface OnRxCountdown {
        void doNext(long number);

        void onComplete();
    }
}
