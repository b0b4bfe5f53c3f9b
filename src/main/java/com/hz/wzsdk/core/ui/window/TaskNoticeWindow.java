package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hzappwz.wzsdkzip.R;

/**
 * Task notice across the top of the screen: a corner tag, the task's icon, title and description
 * and an action button; a tap on the button (onBtnClick) leaves it to the listener.
 */
public class TaskNoticeWindow extends NoticeWindow<TaskNoticeWindow.OnNoticeClickListener> {

    private int mCornerRes;
    private String mIconUrl;
    private int mIconRes;
    private String mTitle;
    private String mDesc;
    private String mBtnText;

    public TaskNoticeWindow(Activity activity, long showTime) {
        super(activity, showTime);
    }

    /**
     * A task with its progress; the button claims the reward when it can be received, else leads
     * to the task.
     */
    public void setData(int cornerRes, String iconUrl, String title, String desc, int finishNum, int totalNum, boolean canReceive) {
        mCornerRes = cornerRes;
        mIconUrl = iconUrl;
        // Progress follows the title, e.g. title "Watch" with 2 of 5 done gives "Watch (2/5)".
        mTitle = title + " (" + finishNum + "/" + totalNum + ")";
        mDesc = desc;
        mBtnText = canReceive ? "领取" : "去完成";
    }

    /**
     * Local icon resource and the button text as given.
     */
    public void setData(int cornerRes, int iconRes, String title, String desc, String btnText) {
        mCornerRes = cornerRes;
        mIconRes = iconRes;
        mTitle = title;
        mDesc = desc;
        mBtnText = btnText;
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.hzwz_core_window_task_notice;
    }

    /**
     * The fields are only read here, so setData has to come before the view is set up.
     */
    @Override
    protected void initView() {
        ((ImageView) mFloatView.findViewById(R.id.hzwz_core_notice_corner)).setImageResource(mCornerRes);
        ImageView ivIcon = mFloatView.findViewById(R.id.hzwz_core_notice_icon);
        // The URL form of setData takes precedence over the resource form.
        if (mIconUrl != null) {
            GlideUtils.with(mFloatView.getContext(), mIconUrl, ivIcon, 8);
        } else {
            ivIcon.setImageResource(mIconRes);
        }
        ((TextView) mFloatView.findViewById(R.id.hzwz_core_notice_title)).setText(mTitle);
        ((TextView) mFloatView.findViewById(R.id.hzwz_core_notice_desc)).setText(mDesc);
        TextView tvBtn = mFloatView.findViewById(R.id.hzwz_core_notice_btn);
        tvBtn.setText(mBtnText);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button leaves the notice up; the listener decides what follows.
                if (mListener != null) {
                    mListener.onBtnClick();
                }
            }
        });
        // The base class adds the "not today" and background taps.
        super.initView();
    }

    public interface OnNoticeClickListener extends OnNoticeListener {
        void onBtnClick();
    }
}
