package com.hz.wzsdk.common.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.base.PresenterInjector;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hzappwz.wzsdkzip.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base dialog of the SDK, shown over an activity. The presenters of its
 * {@link com.hz.wzsdk.common.base.InjectPresenter} fields are created in the constructor; their
 * running requests are disposed on dismiss. Listeners added with
 * {@link #addOnDialogListener} hear show, resume (the dialog regains focus), cancel and dismiss.
 */
public class BaseDialog extends Dialog {

    protected WeakReference<Activity> mActivity;

    @SuppressWarnings("rawtypes")
    private final List<BasePresenter> mPresenters;
    private final List<OnDialogListener> mDialogListeners = new ArrayList<>();

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        // Held weakly, so the dialog does not keep the activity alive.
        mActivity = new WeakReference<>(activity);
        // Runs before the subclass's field initializers, so an annotated field must have no
        // initializer or the presenter is overwritten with it.
        mPresenters = PresenterInjector.inject(this);
    }

    public void addOnDialogListener(OnDialogListener listener) {
        // Null and repeated listeners are ignored, so each hears an event once.
        if (listener != null && !mDialogListeners.contains(listener)) {
            mDialogListeners.add(listener);
        }
    }

    /**
     * Sets the gravity of the dialog window and its width as a share of the screen width.
     *
     * @param widthPercent for example 0.85f for 85 %; 1 for the full width
     */
    public void setAttributes(int gravity, double widthPercent) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        // For example 1080 px wide and 0.8 gives a window 864 px wide.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthPercent);
        // The height always follows the content.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
        // Iterates a copy, so a listener may add listeners from inside its callback.
        for (OnDialogListener l : new ArrayList<>(mDialogListeners)) {
            l.onShow();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            for (OnDialogListener l : new ArrayList<>(mDialogListeners)) {
                l.onResume();
            }
        }
    }

    @Override
    public void cancel() {
        // Listeners hear cancel before super.cancel, which dismisses the dialog, so onCancel
        // always precedes onDismiss.
        for (OnDialogListener l : new ArrayList<>(mDialogListeners)) {
            l.onCancel();
        }
        super.cancel();
    }

    @Override
    public void dismiss() {
        // Read before super.dismiss clears it: dismissing a dialog that is not showing tells no
        // listener.
        boolean wasShowing = isShowing();
        super.dismiss();
        // Detached on every dismiss; the presenters stay usable, so a dialog shown again can
        // request again.
        PresenterInjector.detach(mPresenters);
        if (wasShowing) {
            for (OnDialogListener l : new ArrayList<>(mDialogListeners)) {
                l.onDismiss();
            }
        }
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

    public interface OnDialogListener {
        void onShow();

        void onResume();

        void onCancel();

        void onDismiss();
    }
}
