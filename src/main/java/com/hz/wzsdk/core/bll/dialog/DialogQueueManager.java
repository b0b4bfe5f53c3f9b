/*
 * Keeps dialogs in a queue and shows them on the main thread. addTask posts to the main looper, so
 * the task list and the current dialog are only changed there. A queued BaseDialog is added to the
 * list and, if nothing is showing, showNext takes tasks until one shows. Its dismiss listener
 * clears the current slot and calls showNext again, which moves the queue along.
 */
package com.hz.wzsdk.core.bll.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * Shows dialogs one after another. A queued dialog waits until the queued dialog before it is
 * dismissed; a dialog added with queue false shows at once. Dialogs whose activity is gone by
 * their turn are dropped.
 */
public enum DialogQueueManager {
    INSTANCE;

    private static final String TAG = "DialogQueueManager";

    /**
     * Posting here moves every change to the queue onto the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<Task> mTasks = new LinkedList<>();
    /**
     * The queued dialog now on screen; null means the next task may show.
     */
    private Dialog mCurrent;

    public void addTask(Activity activity, Dialog dialog) {
        addTask(activity, dialog, true);
    }

    public void addTask(final Activity activity, final Dialog dialog, final boolean queue) {
        if (activity == null || dialog == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only a BaseDialog can report its dismissal, which the queue needs to move on, so
                // other dialogs are shown directly and never block it.
                if (!queue || !(dialog instanceof BaseDialog)) {
                    show(activity, dialog);
                    return;
                }
                mTasks.add(new Task(activity, (BaseDialog) dialog));
                if (mCurrent == null) {
                    showNext();
                }
            }
        });
    }

    private void showNext() {
        Task task;
        while ((task = mTasks.poll()) != null) {
            final Activity activity = task.activity.get();
            final BaseDialog dialog = task.dialog;
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            // Set before show so the identity check in onDismiss matches this dialog.
            mCurrent = dialog;
            dialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onResume() {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onDismiss() {
                    // A dismissal of a dialog that is no longer current does not start a second
                    // showNext chain.
                    if (mCurrent == dialog) {
                        mCurrent = null;
                        showNext();
                    }
                }
            });
            if (show(activity, dialog)) {
                return;
            }
            // The show failed: free the slot and try the next task. If the list is empty, the
            // queue waits for the next addTask.
            mCurrent = null;
        }
    }

    private boolean show(Activity activity, Dialog dialog) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        try {
            dialog.show();
            return true;
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "cannot show " + dialog.getClass().getSimpleName(), e);
            return false;
        }
    }

    private static class Task {
        /**
         * Weak, so a waiting task does not keep its activity alive.
         */
        final WeakReference<Activity> activity;
        final BaseDialog dialog;

        Task(Activity activity, BaseDialog dialog) {
            this.activity = new WeakReference<>(activity);
            this.dialog = dialog;
        }
    }
}
