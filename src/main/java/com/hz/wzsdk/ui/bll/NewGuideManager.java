package com.hz.wzsdk.ui.bll;

import android.app.Activity;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.core.api.DialogApi;

/**
 * The new user's guides: the introduction guide of the home page and the sign-in task guide.
 * Each shows once per install, and only after the new-user red packet flow let guides run.
 */
public class NewGuideManager {

    private static final String KEY_INTRODUCTION_SHOWN = "new_guide_introduction_shown";
    private static final String KEY_SIGN_TASK_SHOWN = "new_guide_sign_task_shown";

    /**
     * volatile so the double-checked getInstance never hands out a half-built instance.
     */
    private static volatile NewGuideManager sInstance;

    /**
     * The introduction guide was seen in this run.
     */
    public boolean introductionIsShown;

    /**
     * The sign-in task guide is no longer needed in this run (seen, or today's sign-in done).
     */
    public boolean signTaskIsShown;

    private NewGuideManager() {
    }

    public static NewGuideManager getInstance() {
        if (sInstance == null) {
            synchronized (NewGuideManager.class) {
                if (sInstance == null) {
                    sInstance = new NewGuideManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The new-user red packet dialog is gone, so the guides it held back may run.
     */
    public void dialogDismiss() {
        DialogApi.getInstance().setNeedShowGuide(true);
    }

    /**
     * Whether the introduction guide shows now; a true answer counts it as shown for good.
     */
    public boolean checkIntroductionGuideCanShow(Activity activity) {
        // The in-run flag is set by callers; the stored flag keeps later runs from showing the
        // guide again.
        if (introductionIsShown || !canShowGuide(activity) || SPUtils.getBoolean(KEY_INTRODUCTION_SHOWN, false)) {
            return false;
        }
        // Stored on a true answer, so the guide shows at most once per install even if showing it
        // then fails.
        SPUtils.putBoolean(KEY_INTRODUCTION_SHOWN, true);
        return true;
    }

    /**
     * Whether the sign-in task guide shows now; a true answer counts it as shown for good.
     */
    public boolean checkSignTaskCanShow(Activity activity) {
        if (signTaskIsShown || !canShowGuide(activity) || SPUtils.getBoolean(KEY_SIGN_TASK_SHOWN, false)) {
            return false;
        }
        SPUtils.putBoolean(KEY_SIGN_TASK_SHOWN, true);
        return true;
    }

    /**
     * The user took up a sign-in task, so its guide is not needed any more.
     */
    public void onSignTaskCompleted() {
        signTaskIsShown = true;
        // Stored as well, so later runs skip the guide too.
        SPUtils.putBoolean(KEY_SIGN_TASK_SHOWN, true);
    }

    private boolean canShowGuide(Activity activity) {
        // Needs an activity still alive and the go-ahead that dialogDismiss sets.
        return activity != null && !activity.isFinishing() && DialogApi.getInstance().isNeedShowGuide();
    }
}
