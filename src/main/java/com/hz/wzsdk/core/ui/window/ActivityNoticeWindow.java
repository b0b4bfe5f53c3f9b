package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hzappwz.wzsdkzip.R;

/**
 * Activity notice across the top of the screen: the activity's picture with a "not today" text.
 * It removes itself after the show time (onDismiss), on a tap on the picture (onBgClick) or on
 * "not today" (onNotNoticeClick).
 */
public class ActivityNoticeWindow extends BaseWindow {

    private final int mImgResId;
    private final long mShowTime;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDialogClickListener mListener;

    public ActivityNoticeWindow(Activity activity, int imgResId, long showTime) {
        super(activity);
        mImgResId = imgResId;
        mShowTime = showTime;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.hzwz_core_window_activity_notice;
    }

    @Override
    protected void layout(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void initView() {
        ((ImageView) mFloatView.findViewById(R.id.hzwz_core_notice_image)).setImageResource(mImgResId);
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

    public interface OnDialogClickListener {
        void onNotNoticeClick();

        void onBgClick();

        void onDismiss();
    }
}
