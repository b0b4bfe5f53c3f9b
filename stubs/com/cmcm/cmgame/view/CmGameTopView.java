/*
 * Stand-in for the mini-game centre's floating top view: holds the caller's view, its click and screen
 * callbacks, layout parameters and flags, for the centre to lay over a running game.
 */
package com.cmcm.cmgame.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class CmGameTopView {

    private final View mView;
    private final CmViewClickCallback mClickCallback;
    private FrameLayout.LayoutParams mLayoutParams;
    private boolean mMoveEnable;
    private boolean mNeedShowAfterGameShow;
    private ScreenEventCallback mScreenCallback;

    public CmGameTopView(View view, CmViewClickCallback clickCallback) {
        mView = view;
        mClickCallback = clickCallback;
    }

    public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }

    public void setMoveEnable(boolean moveEnable) {
        mMoveEnable = moveEnable;
    }

    public void setNeedShowAfterGameShow(boolean needShowAfterGameShow) {
        mNeedShowAfterGameShow = needShowAfterGameShow;
    }

    public void setScreenCallback(ScreenEventCallback screenCallback) {
        mScreenCallback = screenCallback;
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
