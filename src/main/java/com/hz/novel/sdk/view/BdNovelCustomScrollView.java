/*
 * Lets a nested web view or this ScrollView take each vertical drag. The down event records a
 * start Y. Each move compares against that Y and weighs this view's scroll offset against
 * topHeight, and the nested web view's own offset, before deciding to intercept.
 */
package com.hz.novel.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.baidu.searchbox.ng.browser.NgWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.hzappwz.wzsdkzip.R;

import org.jetbrains.annotations.Nullable;

public class BdNovelCustomScrollView extends ScrollView {
    private float mDownY;
    /**
     * Offset at which downward drags may go to the web view; stays 0 with the one-argument
     * constructor unless setTopHeight is called.
     */
    private int topHeight = 0;

    public BdNovelCustomScrollView(@NonNull Context context) {
        super(context);

    }

    public BdNovelCustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        topHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_429);
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean
                isShowScrollBottom = true;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Negative when the finger moves up, so content would scroll down; positive when
                // it moves down.
                float mUpY = ev.getY() - mDownY;
                if (mUpY < 0) {
                    // Intercept while this view can still scroll down.
                    isShowScrollBottom = needScrollParent();
                } else if (mUpY == 0) {
                    return super.onInterceptTouchEvent(ev);
                } else {
                    boolean isTop = false;
                    try {
                        // Expects child 0 to hold, at index 1, a group whose first child wraps the
                        // web view; any other layout throws or fails the instanceof checks,
                        // leaving isTop false.
                        ViewGroup viewGroup = (ViewGroup) getChildAt(0);
                        ViewGroup childViewGroup = (ViewGroup) viewGroup.getChildAt(1);
                        View ngWebContainer = childViewGroup.getChildAt(0);
                        if (ngWebContainer instanceof NovelLightBrowserView){
                            NovelLightBrowserView browserView = (NovelLightBrowserView) ngWebContainer;
                            View webChild = browserView.getChildAt(0);
                            if (webChild instanceof NgWebView) {
                                isTop = webChild.getScrollY() == 0;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Let the inner web view handle the move only when this view sits at topHeight and the web view is not at its top
                    boolean isScrollBottom = getScrollY() != topHeight || isTop;
                    isShowScrollBottom = isScrollBottom;
                }
                // Example with topHeight 1000: scrollY 1000 and web scrollY 200 give false; web
                // scrollY 0 gives true, so this view scrolls instead.
                return isShowScrollBottom;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public boolean needScrollParent() {
        // Example: scrollY 0, height 800, range 2000 gives 800 < 2000, so true.
        return getScrollY() + getHeight() < computeVerticalScrollRange();
    }

}
