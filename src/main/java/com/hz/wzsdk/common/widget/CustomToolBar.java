/*
 * Builds a title bar in code from three children stacked in a FrameLayout, with a minimum height
 * of 44dp: a back ImageView pinned to the start, a single-line title in the centre and a right
 * ImageView pinned to the end. The constructor reads XML attributes to set the title text and
 * colour, the back icon and the right icon. The setters afterwards change the same three children.
 * Click listeners are attached to the two image views; the bar itself handles no clicks.
 */
package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hzappwz.wzsdkzip.R;

/**
 * A title bar: a back button at the start, the title in the middle and an optional button at the
 * end (shown when it has an icon).
 */
public class CustomToolBar extends FrameLayout {

    public interface OnBackClickListener {
        void onClick(ImageView ivBack);
    }

    public interface OnRightClickListener {
        void onClick(View iv);
    }

    private final ImageView mIvBack;
    private final TextView mTvTitle;
    private final ImageView mIvRight;

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        // 12dp converted to pixels by the screen density: at density 3 this gives 36 px on each
        // side of both icons, which widens their touch area.
        int padding = (int) (12 * dp);
        setMinimumHeight((int) (44 * dp));
        mIvBack = new ImageView(context);
        mIvBack.setPadding(padding, 0, padding, 0);
        // MATCH_PARENT height makes the back button's tap target as tall as the bar; Gravity.START
        // puts it on the left in left-to-right layouts and on the right in right-to-left ones.
        addView(mIvBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(17);
        mTvTitle.setSingleLine();
        // The title is centred in the whole bar, not in the space between the icons, so a long
        // title can run under them.
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mIvRight = new ImageView(context);
        mIvRight.setPadding(padding, 0, padding, 0);
        addView(mIvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));

        // Attributes absent from the XML fall back to defaults: a null title (empty text), black
        // text, the default back-arrow drawable, and a right icon of 0, which hides the right
        // button.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar);
        mTvTitle.setText(a.getString(R.styleable.CustomToolBar_ctb_title));
        mTvTitle.setTextColor(a.getColor(R.styleable.CustomToolBar_ctb_titleColor, Color.BLACK));
        mIvBack.setImageResource(a.getResourceId(R.styleable.CustomToolBar_ctb_backIcon, R.drawable.ic_black_left_back));
        setRightIcon(a.getResourceId(R.styleable.CustomToolBar_ctb_rightIcon, 0));
        // The TypedArray must be recycled; every value has already been copied out above.
        a.recycle();
    }

    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    /**
     * Expects a colour resource id, not an ARGB value: ContextCompat.getColor throws
     * Resources.NotFoundException for an id that is not a colour resource.
     */
    public void setTitleColor(int colorRes) {
        mTvTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Takes a colour or drawable resource.
     */
    public void setBgColor(int resId) {
        setBackgroundResource(resId);
    }

    public void setBackIconDrawable(int resId) {
        mIvBack.setImageResource(resId);
    }

    protected void setRightIcon(int resId) {
        mIvRight.setImageResource(resId);
        // A resource of 0 clears the image and sets the button to GONE, so the end side takes no
        // space and gets no clicks.
        mIvRight.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    protected TextView getTitleView() {
        return mTvTitle;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        // The listener receives the back ImageView itself. It is called without a null check, so
        // it must not be null.
        mIvBack.setOnClickListener(v -> listener.onClick(mIvBack));
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        // The method reference checks the listener when it is created, so a null listener throws
        // here, at set time, not later on click.
        mIvRight.setOnClickListener(listener::onClick);
    }
}
