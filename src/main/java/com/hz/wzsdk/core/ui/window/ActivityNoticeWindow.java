/*
 * Shows a notice window whose layout holds one image, set from the resource id given; the show
 * time is handed to NoticeWindow, which also owns the listener field and the remaining setup.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.widget.ImageView;

import com.hzappwz.wzsdkzip.R;

/**
 * Activity notice across the top of the screen: the activity's picture with a "not today" text.
 */
public class ActivityNoticeWindow extends NoticeWindow<ActivityNoticeWindow.OnDialogClickListener> {

    private final int mImgResId;

    public ActivityNoticeWindow(Activity activity, int imgResId, long showTime) {
        super(activity, showTime);
        mImgResId = imgResId;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.hzwz_core_window_activity_notice;
    }

    @Override
    protected void initView() {
        ((ImageView) mFloatView.findViewById(R.id.hzwz_core_notice_image)).setImageResource(mImgResId);
        super.initView();
    }

    /**
     * Gives this window its own listener type with only the parent's callbacks.
     */
    public interface OnDialogClickListener extends OnNoticeListener {
    }
}
