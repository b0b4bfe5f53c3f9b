/*
 * Stand-in for the mini-game centre's floating top view: holds the caller's view; its click and screen
 * callbacks, layout parameters and flags are only accepted.
 */
package com.cmcm.cmgame.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class CmGameTopView {

    private final View mView;

    public CmGameTopView(View view, CmViewClickCallback clickCallback) {
        mView = view;
    }

    public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
    }

    public void setMoveEnable(boolean moveEnable) {
    }

    public void setNeedShowAfterGameShow(boolean needShowAfterGameShow) {
    }

    public void setScreenCallback(ScreenEventCallback screenCallback) {
    }

    public View getView() {
        return mView;
    }

    public interface CmViewClickCallback {
        void onClick(View view);
    }

    public interface ScreenEventCallback {
        void onDrag(MotionEvent motionEvent);

        void onScreenTouch(MotionEvent motionEvent);

        void onViewVisible();
    }
}
