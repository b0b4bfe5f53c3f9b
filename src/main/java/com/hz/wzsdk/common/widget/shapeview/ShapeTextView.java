package com.hz.wzsdk.common.widget.shapeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hzappwz.wzsdkzip.R;

/**
 * A TextView on a drawn background of stv_solidColor with corners of stv_radius. Without
 * stv_solidColor the background set in the layout stays.
 */
public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        // A background is made only when a colour is set. The radius alone changes nothing.
        if (a.hasValue(R.styleable.ShapeTextView_stv_solidColor)) {
            GradientDrawable background = new GradientDrawable();
            // The 0 default is never used, because the colour is known to be set here.
            background.setColor(a.getColor(R.styleable.ShapeTextView_stv_solidColor, 0));
            // Without stv_radius the corners stay square.
            background.setCornerRadius(a.getDimension(R.styleable.ShapeTextView_stv_radius, 0));
            setBackground(background);
        }
        a.recycle();
    }
}
