package com.hz.wzsdk.core.bll.dynamic.inner;

import android.app.Activity;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import java.util.HashMap;
import java.util.Map;

/**
 * The timed scene red packet shown inside the app, and the task progress that red packets earn.
 */
public class InnerRedPocketManager {

    private static final String TAG = "InnerRedPocketManager";
    /**
     * Bonus type of the timed red packet in {@link DialogApi#showTimerBonus}.
     */
    private static final int BONUS_TYPE_TIMER = 1;

    private static final InnerRedPocketManager INSTANCE = new InnerRedPocketManager();

    private InnerRedPocketManager() {
    }

    public static InnerRedPocketManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the timed scene red packet over the activity in front; the app is busy with it until
     * the user takes, skips or loses it.
     */
    public void showPocket() {
        Activity activity = XUtil.getActivityLifecycleHelper().getCurrentActivity();
        // With no activity in front, or one that is finishing, nothing is shown and the app status
        // is left as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The status is set before the dialog opens, and each of the three callbacks below puts it
        // back to IDLE.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.TIMER_SCENE_PACKET);
        DialogApi.getInstance().showTimerBonus(activity, new DialogApi.BonusCallback() {
            @Override
            public void onSkip() {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }

            @Override
            public void onSuccess() {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }

            @Override
            public void onFail(String msg) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }
        }, BONUS_TYPE_TIMER);
    }

    /**
     * Reports one step of the task (for example "VIDEO": a red packet taken with a video).
     */
    public void reportTaskProgress(String taskKey) {
        Map<String, Object> map = new HashMap<>();
        // "num" is always 0 here, so the platform knows the step by taskKey alone.
        map.put("num", 0);
        map.put("taskKey", taskKey);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .reportReward(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // A failed report is only logged. The step is neither retried nor kept.
                LogUtils.e(TAG, "report " + taskKey + " failed: " + errorMsg);
            }
        });
    }
}
