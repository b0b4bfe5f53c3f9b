/*
 * Top notice that hides itself. show posts a main-thread timer that removes the window after
 * mShowTime ms and calls onDismiss. A tap on the "not" button or on the window removes it and
 * calls onNotNoticeClick or onBgClick. Each path calls remove first, which cancels the pending
 * timer, so a notice closed by a tap never reports onDismiss afterwards.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hzappwz.wzsdkzip.R;

/**
 * Notice across the top of the screen. It removes itself after the show time (onDismiss), on a tap
 * on the notice (onBgClick) or on "not today" (onNotNoticeClick).
 */
public abstract class NoticeWindow<L extends NoticeWindow.OnNoticeListener> extends BaseWindow {

    private final long mShowTime;
    /**
     * Main looper, so the timeout calls remove on the UI thread whatever thread called show.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    protected L mListener;

    public NoticeWindow(Activity activity, long showTime) {
        super(activity);
        mShowTime = showTime;
    }

    @Override
    protected void layout(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void initView() {
        mFloatView.findViewById(R.id.hzwz_core_notice_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
                if (mListener != null) {
                    mListener.onNotNoticeClick();
                }
            }
        });
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
                if (mListener != null) {
                    mListener.onBgClick();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void show() {
        super.show();
        // Drops a timeout left by an earlier show, so a second show restarts the count rather than
        // being cut short.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                remove();
                if (mListener != null) {
                    mListener.onDismiss();
                }
            }
        }, mShowTime);
    }

    @Override
    public void remove() {
        mHandler.removeCallbacksAndMessages(null);
        super.remove();
    }

    public boolean isShowing() {
        return isShown();
    }

    /**
     * One callback is made per closing, always after the window is removed.
     */
    public interface OnNoticeListener {
        void onNotNoticeClick();

        void onBgClick();

        void onDismiss();
    }
}
