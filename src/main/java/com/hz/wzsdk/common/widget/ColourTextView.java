package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hzappwz.wzsdkzip.R;

/**
 * A TextView whose text can be painted with a left to right gradient between ctv_startColor and
 * ctv_endColor. Without both colours it draws like a plain TextView.
 */
public class ColourTextView extends AppCompatTextView {
    private final int mStartColor;
    private final int mEndColor;

    public ColourTextView(Context context) {
        this(context, null);
    }

    public ColourTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColourTextView);
        // 0 means unset. Because 0 is also fully transparent black, that colour cannot be a
        // gradient end.
        mStartColor = a.getColor(R.styleable.ColourTextView_ctv_startColor, 0);
        mEndColor = a.getColor(R.styleable.ColourTextView_ctv_endColor, 0);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mStartColor != 0 && mEndColor != 0) {
            // The gradient spans the view's width and is rebuilt on each size change, so text
            // narrower than the view shows only part of it.
            getPaint().setShader(new LinearGradient(0, 0, w, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        }
    }
}
