/*
 * Shows one dot per page in a centred horizontal row. setSize rebuilds the children, and
 * setPageChecked repaints the background of every child, so setPageChecked relies only on the
 * child count that setSize left.
 */
package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page, with the current page's dot highlighted.
 */
public class PageIndicatorView extends LinearLayout {

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds size dots and highlights the one at checkedIndex.
     */
    public void setSize(int checkedIndex, int size) {
        removeAllViews();
        // Dot diameter is 6dp in pixels. Each dot gets half that as margin on either side, so
        // neighbouring dots are one diameter apart.
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < size; i++) {
            LayoutParams lp = new LayoutParams(dot, dot);
            lp.setMargins(dot / 2, 0, dot / 2, 0);
            addView(new View(getContext()), lp);
        }
        // An index outside 0..size-1 leaves every dot unhighlighted; a size of 0 leaves the row
        // empty.
        setPageChecked(checkedIndex);
    }

    public void setPageChecked(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets its own drawable, so colouring one dot does not change the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? 0xFFFF4D4D : 0xFFDDDDDD);
            getChildAt(i).setBackground(dot);
        }
    }
}
