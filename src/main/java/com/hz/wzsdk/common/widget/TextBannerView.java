/*
 * Turns a list of strings into one single-line TextView child per string inside a ViewFlipper,
 * which shows one child at a time. The flipper advances every 3 s: the incoming line slides up
 * from below while the outgoing one leaves upward, each over 300 ms. Text colour and size are read
 * from XML once, in the constructor, and applied to every line created later. Clicks go through a
 * single listener field that is read at click time.
 */
package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hzappwz.wzsdkzip.R;

import java.util.List;

/**
 * Shows one line of text at a time and every three seconds slides the next line up in its place.
 */
public class TextBannerView extends ViewFlipper {

    public interface ITextBannerItemClickListener {
        void onItemClick(String data, int position);
    }

    private final ColorStateList mTextColor;
    private final float mTextSize;
    private ITextBannerItemClickListener mListener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextBannerView);
        // Null when the attribute is absent; setDatas then leaves the TextView's default colour.
        mTextColor = a.getColorStateList(R.styleable.TextBannerView_tbv_textColor);
        // Pixels after unit conversion; 0 means the attribute is absent, and the default size is
        // kept.
        mTextSize = a.getDimension(R.styleable.TextBannerView_tbv_textSize, 0);
        a.recycle();
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // RELATIVE_TO_SELF values are fractions of the view's own height: 1 is one full height
        // below, -1 is one above, and 0 is in place.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    public void setDatas(List<String> datas) {
        // Stopping first and removing the old lines makes a new list restart from its first line.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            TextView line = new TextView(getContext());
            line.setText(datas.get(i));
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            if (mTextColor != null) {
                line.setTextColor(mTextColor);
            }
            if (mTextSize > 0) {
                line.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
            final int position = i;
            // The listener is read when a line is clicked, so setItemOnClickListener works whether
            // it is called before or after setDatas.
            line.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(line.getText().toString(), position);
                }
            });
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        startViewAnimator();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    public void startViewAnimator() {
        // With zero or one line there is nothing to flip to, so the timer is not started.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopViewAnimator() {
        stopFlipping();
    }
}
