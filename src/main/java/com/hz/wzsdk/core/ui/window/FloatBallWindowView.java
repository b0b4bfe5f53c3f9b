/*
 * Base of the floating balls. Each subclass passes an icon resource and a label to the
 * constructor, and initView puts them into the icon and text views of the float layout; what a tap
 * does is set by the subclass.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hzappwz.wzsdkzip.R;

/**
 * Floating ball: an icon over a short label. What a tap does is set by its builder with
 * setOnClickListener.
 */
public abstract class FloatBallWindowView extends BaseWindow {

    private final int mIconRes;
    private final String mText;

    protected FloatBallWindowView(Activity activity, int iconRes, String text) {
        super(activity);
        mIconRes = iconRes;
        mText = text;
    }

    @Override
    protected int getLayout() {
        return R.layout.hzwz_core_window_float;
    }

    @Override
    protected void initView() {
        ((ImageView) mFloatView.findViewById(R.id.hzwz_core_float_icon)).setImageResource(mIconRes);
        ((TextView) mFloatView.findViewById(R.id.hzwz_core_float_text)).setText(mText);
    }

    @Override
    protected void initData() {
    }

    /**
     * Changes no layout parameter, unlike NoticeWindow, which widens itself to the full width.
     */
    @Override
    protected void layout(WindowManager.LayoutParams params) {
    }
}
