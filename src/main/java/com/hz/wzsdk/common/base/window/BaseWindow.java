package com.hz.wzsdk.common.base.window;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.base.PresenterInjector;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hzappwz.wzsdkzip.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A floating view over an activity, added to the activity's window manager at the position set
 * with {@link #setPosition}. The layout is inflated, and {@link #initView()} and
 * {@link #initData()} run, the first time the window is shown. The window receives EventBus events
 * in {@link #onEvent}, follows the activity's start/resume/pause/stop/destroy when
 * {@link #needLifeCycle()} is true, and is released when the activity is destroyed.
 */
public abstract class BaseWindow {

    /** The window cannot be dragged. */
    public static final int DRAG_NONE = 0;
    /** The window can be dragged anywhere. */
    public static final int DRAG_FREE = 1;
    /** The window can be dragged and settles at the nearer side edge when let go. */
    public static final int DRAG_SIDE = 2;

    private static final String TAG = "BaseWindow";

    protected WeakReference<Activity> mActivity;
    protected View mFloatView;
    protected WindowManager.LayoutParams mLayoutParams;
    /** True while the window is being dragged. */
    protected boolean isMoving;

    private final WindowManager mWindowManager;
    @SuppressWarnings("rawtypes")
    private final List<BasePresenter> mPresenters;
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;
    private View.OnClickListener mClickListener;
    private boolean mAttached;
    private boolean mInitialized;
    private int mX;
    private int mY;
    private int mDragMode = DRAG_NONE;

    private float mDownRawX;
    private float mDownRawY;
    private int mDownX;
    private int mDownY;

    public BaseWindow(Activity activity) {
        mActivity = new WeakReference<>(activity);
        // The activity's window manager, so the floating view lives in that activity's window and
        // goes with it.
        mWindowManager = activity.getWindowManager();
        // TYPE_APPLICATION needs the activity's window token; not focusable, so keys and input
        // focus stay with the activity; no limits, so the window may be dragged past the screen
        // edges.
        mLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // Top-left gravity makes x and y count from the top-left corner, matching setPosition.
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Runs before the subclass's field initializers, so an annotated field must have no
        // initializer or the presenter is overwritten with it.
        mPresenters = PresenterInjector.inject(this);
        // Registered for the window's whole life; only release, at the activity's destroy,
        // unregisters it.
        EventBus.getDefault().register(this);
        // The callbacks sit on the application, so they must be removed in release or they keep
        // this window reachable.
        registerLifecycle(activity);
    }

    protected abstract int getLayout();

    /**
     * Finds the views of {@link #mFloatView}; runs once, at the first show.
     */
    protected abstract void initView();

    /**
     * Loads the window's data; runs once, after {@link #initView()}.
     */
    protected abstract void initData();

    /**
     * Adjusts the layout parameters before the first show.
     */
    protected abstract void layout(WindowManager.LayoutParams params);

    /**
     * Shows the window: adds it to the activity's window when it is not there, or makes it visible
     * again after {@link #hide()}.
     */
    public void show() {
        Activity activity = mActivity.get();
        // Showing over a finishing or collected activity does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Inflated once; later shows reuse the same view and its listeners.
        if (mFloatView == null) {
            // No parent, so the layout's own root size is ignored; the window size comes from
            // mLayoutParams.
            mFloatView = LayoutInflater.from(activity).inflate(getLayout(), null);
            if (mClickListener != null) {
                // A listener set before the first show is applied here.
                mFloatView.setOnClickListener(mClickListener);
            }
            mFloatView.setOnTouchListener(new DragTouchListener());
            // Runs once, before the first add.
            layout(mLayoutParams);
        }
        mFloatView.setVisibility(View.VISIBLE);
        if (!mAttached) {
            // Set before every add, so a setPosition or drag while removed is kept.
            mLayoutParams.x = mX;
            mLayoutParams.y = mY;
            try {
                // Fails when the activity's window can no longer take views; mAttached stays false
                // and init is not run, so a later show tries again.
                mWindowManager.addView(mFloatView, mLayoutParams);
                mAttached = true;
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "cannot add " + getClass().getSimpleName(), e);
                return;
            }
        }
        // Once per instance: a show after remove adds the view again without running init again.
        if (!mInitialized) {
            mInitialized = true;
            initView();
            // initView may have replaced the layout parameters; the set position is kept.
            updateLayout();
            initData();
        }
    }

    /**
     * Hides the window; it stays in the activity's window.
     */
    public void hide() {
        if (mFloatView != null) {
            mFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the window out of the activity's window and stops what it runs, as on pause and stop;
     * a later {@link #show()} adds it again.
     */
    public void remove() {
        // Removing twice or before the first show does nothing.
        if (mAttached && mFloatView != null) {
            mAttached = false;
            // Called whether or not the window follows the activity's lifecycle.
            onPause();
            onStop();
            try {
                // Synchronous removal, so the view is out of the window when this returns.
                mWindowManager.removeViewImmediate(mFloatView);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "cannot remove " + getClass().getSimpleName(), e);
            }
        }
    }

    /**
     * True when the window is in the activity's window and visible.
     */
    public boolean isShown() {
        return mAttached && mFloatView != null && mFloatView.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the position of the window's top-left corner, in pixels from the top-left of the screen.
     */
    public void setPosition(int x, int y) {
        mX = x;
        mY = y;
        // Moves the window at once when attached; otherwise the position applies at the next add.
        updateLayout();
    }

    /**
     * @param dragMode {@link #DRAG_NONE}, {@link #DRAG_FREE} or {@link #DRAG_SIDE}
     */
    public void setDragMode(int dragMode) {
        // Read on each touch event, so a change applies from the next gesture.
        mDragMode = dragMode;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;
        if (mFloatView != null) {
            // Replaces the listener on the view already inflated; a later inflate picks it up in
            // show.
            mFloatView.setOnClickListener(listener);
        }
    }

    /**
     * mX and mY are the source of the position; mLayoutParams only carries them to the window
     * manager.
     */
    private void updateLayout() {
        mLayoutParams.x = mX;
        mLayoutParams.y = mY;
        if (mAttached) {
            try {
                mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "cannot move " + getClass().getSimpleName(), e);
            }
        }
    }

    /**
     * Called when a touch on the window begins.
     */
    protected void onTouchDown() {
    }

    /**
     * Whether the window follows its activity's start, resume, pause, stop and destroy.
     */
    public boolean needLifeCycle() {
        return true;
    }

    public void onStart() {
    }

    protected void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Called when the activity is destroyed (with {@link #needLifeCycle()}); the window is then
     * removed and released.
     */
    public void onDestroy() {
    }

    /**
     * Receives every EventBus event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    /**
     * A presenter's request answered with an error message; logged by default.
     */
    public void onError(String msg) {
        LogUtils.e(getClass().getSimpleName(), "onError: " + msg);
    }

    /**
     * A presenter's request that could not be completed; logged by default.
     */
    public void onRequestError(String msg) {
        LogUtils.e(getClass().getSimpleName(), "onRequestError: " + msg);
    }

    /**
     * A presenter's request that failed for lack of network: tells the user.
     */
    public void onToast() {
        ToastUtils.toast(R.string.hzwz_tips_no_network);
    }

    private void registerLifecycle(final Activity activity) {
        mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity a, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity a) {
                // The callbacks hear every activity of the application; only this window's
                // activity counts.
                if (a == mActivity.get() && needLifeCycle()) {
                    onStart();
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity a) {
                if (a == mActivity.get() && needLifeCycle()) {
                    onResume();
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity a) {
                if (a == mActivity.get() && needLifeCycle()) {
                    onPause();
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity a) {
                if (a == mActivity.get() && needLifeCycle()) {
                    onStop();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity a) {
                if (a != mActivity.get()) {
                    return;
                }
                // onDestroy follows needLifeCycle, but release always runs, so the window is freed
                // either way.
                if (needLifeCycle()) {
                    onDestroy();
                }
                release(a);
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    private void release(Activity activity) {
        // remove first, so its pause and stop run while the window is still registered.
        remove();
        EventBus.getDefault().unregister(this);
        activity.getApplication().unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        PresenterInjector.detach(mPresenters);
    }

    /**
     * Reports the touch start, and drags the window in the drag modes; a drag does not count as a
     * click.
     */
    private class DragTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownRawX = event.getRawX();
                    mDownRawY = event.getRawY();
                    // Drags are measured from the down point: down at (100, 200) with the window
                    // at (0, 300), moving to (130, 260) gives dx 30, dy 60 and the window at (30,
                    // 360).
                    mDownX = mX;
                    mDownY = mY;
                    isMoving = false;
                    onTouchDown();
                    // A clickable view takes the gesture itself; otherwise it is kept for a drag.
                    return mDragMode != DRAG_NONE && !v.isClickable();
                case MotionEvent.ACTION_MOVE:
                    if (mDragMode == DRAG_NONE) {
                        return false;
                    }
                    float dx = event.getRawX() - mDownRawX;
                    float dy = event.getRawY() - mDownRawY;
                    if (!isMoving) {
                        // Movement under the touch slop is not a drag, so a small jitter still
                        // ends in a click.
                        if (Math.hypot(dx, dy) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                            return false;
                        }
                        // The view's own press and long press end where the drag begins.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // Only the view gets the cancel; the gesture itself continues as a drag.
                        v.onTouchEvent(cancel);
                        cancel.recycle();
                        isMoving = true;
                    }
                    // Offsets are cut to whole pixels.
                    mX = mDownX + (int) dx;
                    mY = mDownY + (int) dy;
                    updateLayout();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Without a drag the release goes on to the view, so it can still count as a
                    // click.
                    if (!isMoving) {
                        return false;
                    }
                    if (mDragMode == DRAG_SIDE) {
                        int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
                        // Snaps by the window's center: on a 1080 px screen a 200 px wide window
                        // at x 300 has its center at 400, under 540, and goes to 0; at x 500 the
                        // center is 600 and it goes to 880.
                        mX = mX + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
                        updateLayout();
                    }
                    isMoving = false;
                    return true;
                default:
                    return false;
            }
        }
    }
}
