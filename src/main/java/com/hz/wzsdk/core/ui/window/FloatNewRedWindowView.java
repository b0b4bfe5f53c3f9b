/*
 * Shows a draggable floating red-packet window whose presence follows suspend info loaded by the
 * presenter. That info is loaded when the window sets up, when the network reconnects, and when an
 * update event arrives. Taps on the root view are passed to a listener set from outside. An
 * "activity_touch_window" event slides the window right by its own width to fold it, and a
 * 60-second countdown slides it back unless the window is being dragged at that moment. Show and
 * hide requests also arrive as event-bus string tags.
 */
package com.hz.wzsdk.core.ui.window;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.entity.window.SuspendInfo;
import com.hz.wzsdk.core.iview.window.INewRedWindowView;
import com.hz.wzsdk.core.presenter.FloatingNewReadPresenter;
import com.hzappwz.wzsdkzip.R;

public class FloatNewRedWindowView extends BaseWindow implements INewRedWindowView, NetworkChangeReceiver.NetStateChangeObserver {
    private CountDownTimer mCountdownTimer; // 倒计时器
    /**
     * Stored by the overridden setOnClickListener and called from the root view's own click
     * handler, which is installed in initView.
     */
    private View.OnClickListener mListener;
    private TextView mTvTitle;
    private TextView mTvRedReward;
    private LinearLayout mLinNewFloat;
    private ObjectAnimator foldAnim;
    /**
     * Measured after the first layout pass; until then it is 0 and the fold animation does not
     * move the window.
     */
    private int mFoldWidth;
    private NewRedState redState = NewRedState.STATE_SPREAD;

    @InjectPresenter
    private FloatingNewReadPresenter mFloatingPresenter;

    @Override
    public void setOnClickListener(View.OnClickListener v) {
        this.mListener = v;
    }

    public FloatNewRedWindowView(Activity activity) {
        super(activity);

        NetworkUtils.addNetworkChangeObserver(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_window_new_red_new;
    }

    @Override
    protected void layout(WindowManager.LayoutParams params) {

    }

    @Override
    public void remove() {
        super.remove();
    }

    public void updateInfo() {
        mFloatingPresenter.getSuspendInfo();
    }

    @Override
    protected void initView() {
        if (mFloatView == null) {
            return;
        }
        // Gravity LEFT|TOP makes the window's x and y offsets from the top-left corner. The type
        // given to the constructor is replaced by TYPE_APPLICATION two lines later.
        mLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT
                , WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                520,
                PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.token = null;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layout(mLayoutParams);

        mLinNewFloat = mFloatView.findViewById(R.id.lin_new_float);
        mTvTitle = mFloatView.findViewById(R.id.tv_title);
        mTvRedReward = mFloatView.findViewById(R.id.tv_red_reward);

        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClick(view);
                }
            }
        });

        // Posting defers the read until the view has been laid out, when getWidth returns the real
        // width.
        mLinNewFloat.post(new Runnable() {
            @Override
            public void run() {
                mFoldWidth = mLinNewFloat.getWidth();
            }
        });

        setDragMode(2);
    }

    @Override
    protected void initData() {
        mFloatingPresenter.getSuspendInfo();
    }

    /**
     * Each touch restarts the 60-second countdown, which pushes back the automatic unfold.
     */
    @Override
    protected void onTouchDown() {
      this.countdown();
    }

  @Override
    public void onConnect(boolean isFirst) {
      mFloatingPresenter.getSuspendInfo();
    }

    /**
     * Type 1 folds the window and any other value spreads it. The state check makes a repeated
     * request in the same direction do nothing. The work is posted to the view's queue so it runs
     * on the UI thread after pending layout.
     */
    public void playAnim(int type) {
      if (!this.isShown()) {
        return;
      }
      this.mFloatView.post(new Runnable() {
        @Override
        public void run() { if (type == 1) {
            if (NewRedState.STATE_FOLD == redState) {
                return;
            }

            if (foldAnim != null) {
                foldAnim.cancel();
            }
            //View动画
            foldAnim = ObjectAnimator.ofFloat(mFloatView, "translationX", new float[]{0, mFoldWidth});
            foldAnim.setDuration(600);
            foldAnim.addUpdateListener(animation -> {
            });
            foldAnim.start();

            // The state changes when the animation starts, not when it ends, so a request in the
            // opposite direction during those 600 ms cancels this animation and reverses it.
            redState = NewRedState.STATE_FOLD;
          } else {
            if (NewRedState.STATE_SPREAD == redState) {
              return;
            }
            if (foldAnim != null) {
              foldAnim.cancel();
            }
            //View动画
            foldAnim = ObjectAnimator.ofFloat(mFloatView, "translationX", new float[]{mFoldWidth, 0});
            foldAnim.setDuration(600);
            foldAnim.addUpdateListener(animation -> {
            });
            foldAnim.start();

            redState = NewRedState.STATE_SPREAD;
          } } });
    }

    /**
     * Cancels any earlier timer first, so only the most recent touch or event counts. When the
     * timer finishes during a drag it does nothing, and the window stays folded until another
     * touch or event restarts the countdown.
     */
    public void countdown() {
      if (!this.isShown()) {
        return;
      }
        clearCountdownTimer();
        mCountdownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
        if (isMoving) {
          return;
        }
                playAnim(2);
            }
        }.start();
    }
    public void clearCountdownTimer(){
        if (mCountdownTimer != null){
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        // The animation is cancelled before removal so it does not keep moving a detached view.
        // The network observer registered in the constructor is unregistered here.
        if (foldAnim != null) {
            foldAnim.cancel();
        }
        remove();
        NetworkUtils.removeNetworkChangeObserver(this);
    }

    /**
     * A null answer only hides the window, so a later show event can bring it back. A showFlag
     * other than 1 removes it; a flag of 1 shows it.
     */
    @Override
    public void getSuspendInfo(SuspendInfo info) {
        if (info == null) {
            hide();
            return;
        }
        if (info.getShowFlag() != 1) {
            remove();
            return;
        }
        show();
    }

    @Override
    public void onEvent(Object o) {
        super.onEvent(o);
        if (o instanceof String) {
            String tag = (String) o;
            // Tags are compared with values from the global config, except the touch tag, which is
            // a literal. That touch event folds the window and starts the countdown to unfold it.
            if (StringUtils.equals(tag, ContentConfig.mBaseFinalBean.getEventBusTag().getUpdate_new_red_float_state())) {
                updateInfo();
            } else if (StringUtils.equals(tag, ContentConfig.mBaseFinalBean.getEventBusTag().getShow_new_red_float())) {
                show();
            } else if (StringUtils.equals(tag, ContentConfig.mBaseFinalBean.getEventBusTag().getHide_new_red_float())) {
                hide();
            } else if (StringUtils.equals(tag, "activity_touch_window")) {
                playAnim(1);
                countdown();
            }
        }
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onError(String mError) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRequestError(String mError) {

    }

    @Override
    public void onStart() {

    }

    public enum NewRedState {
        STATE_FOLD("收缩状态"),
        STATE_SPREAD("展开状态");

        NewRedState(String desc) {
        }
    }
}
