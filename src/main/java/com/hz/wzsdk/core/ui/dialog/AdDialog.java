package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.ad.NativeExpressPrelaodAd;
import com.hz.wzsdk.core.api.DialogApi;

/**
 * Dialog that shows the layout of {@link #getLayoutId()} under a close button and above a feed ad
 * from the preloaded pop-up ads ({@link #bannerEnable()}, not on the splash screen). A full-size
 * animation view lies over it for the subclasses. A tap on the close area closes the dialog. When
 * the dialog {@link #hasInterval()} and the mis-touch count says so
 * ({@link DialogApi#checkMistakeTask()}), the close area appears only after the show time given to
 * the constructor ({@link #trueAfterTime}). The views are built, and initView and initListener
 * run, when the dialog is first shown.
 */
public abstract class AdDialog extends BaseDialog {

    protected RelativeLayout mRlClose;
    protected ImageView mIvClose;
    /** Milliseconds the close area waits before it appears at this show; 0 when it does not wait. */
    protected long trueAfterTime;
    private boolean mCloseShown;
    protected LottieAnimationView lottieAnimationView;
    private FrameLayout mAdContainer;
    private final long mShowTime;
    private final boolean mIsSplash;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AdDialog(Activity activity) {
        this(activity, 0);
    }

    /**
     * @param showTime milliseconds before the close button appears when the interval applies
     */
    public AdDialog(Activity activity, long showTime) {
        this(activity, showTime, false);
    }

    /**
     * @param isSplash true on the splash screen, where no ad is added
     */
    public AdDialog(Activity activity, long showTime, boolean isSplash) {
        super(activity, 0);
        mShowTime = showTime;
        mIsSplash = isSplash;
        // requestWindowFeature must come before setContentView, which runs further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The content is set here, so subclasses can look up their views in their constructors.
        Context context = getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        mRlClose = new RelativeLayout(context);
        mIvClose = new ImageView(context);
        mIvClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mIvClose.setContentDescription("关闭");
        int size = DialogViews.dp(context, 32);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(size, size);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRlClose.addView(mIvClose, closeParams);
        column.addView(mRlClose, new LinearLayout.LayoutParams(-1, -2));
        // getLayoutId runs inside the superclass constructor, before subclass fields are assigned.
        // It must therefore return a value that does not depend on subclass state.
        column.addView(LayoutInflater.from(context).inflate(getLayoutId(), column, false));
        mAdContainer = new FrameLayout(context);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(-1, -2);
        adParams.topMargin = DialogViews.dp(context, 10);
        column.addView(mAdContainer, adParams);

        FrameLayout root = new FrameLayout(context);
        root.addView(column, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        lottieAnimationView = new LottieAnimationView(context);
        // The animation view is added last, so it lies above the column and the close area.
        root.addView(lottieAnimationView, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);

        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * Whether a feed ad is shown under the dialog.
     */
    protected abstract boolean bannerEnable();

    /**
     * Whether the dialog has a close button.
     */
    protected abstract boolean closeEnable();

    /**
     * Whether the close button may wait for the show time.
     */
    protected boolean hasInterval() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per dialog, so the ad is added only on the first show.
        if (bannerEnable() && !mIsSplash) {
            NativeExpressPrelaodAd.instance.showAd(mAdContainer, null);
        }
        initView();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is reset on every start, so each show decides the close area afresh.
        trueAfterTime = 0;
        if (!closeEnable()) {
            mRlClose.setVisibility(View.GONE);
            mCloseShown = false;
        } else if (hasInterval() && mShowTime > 0 && DialogApi.getInstance().checkMistakeTask()) {
            trueAfterTime = mShowTime;
            mRlClose.setVisibility(View.INVISIBLE);
            mCloseShown = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRlClose.setVisibility(View.VISIBLE);
                    mCloseShown = true;
                }
            }, mShowTime);
        } else {
            mRlClose.setVisibility(View.VISIBLE);
            mCloseShown = true;
        }
    }

    /**
     * @return 1 when the close area is shown and closes the dialog, 0 while it is hidden or waits
     */
    protected int getCloseLayout() {
        return mCloseShown ? 1 : 0;
    }

    @Override
    public void dismiss() {
        // A pending reveal of the close area is dropped so that it does not run after dismissal. A
        // later show posts a new one in onStart.
        mHandler.removeCallbacksAndMessages(null);
        if (mAdContainer != null) {
            // This is called whether or not an ad was added to the container (splash, or
            // bannerEnable false).
            NativeExpressPrelaodAd.instance.destroy(mAdContainer);
        }
        super.dismiss();
    }
}
