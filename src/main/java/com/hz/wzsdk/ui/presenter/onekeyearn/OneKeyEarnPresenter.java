package com.hz.wzsdk.ui.presenter.onekeyearn;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.presenter.TaskNoticeWindowPresenter;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Requests of the one-key earn cards; each answers through the callback it is given.
 */
public class OneKeyEarnPresenter extends BasePresenter<IBaseView> {

    /**
     * volatile is needed for the double-checked lock. Without it, another thread could see the
     * reference before the constructor's writes.
     */
    private static volatile OneKeyEarnPresenter sInstance;

    private OneKeyEarnPresenter() {
    }

    /**
     * Created on first use. The lock is only taken while sInstance is still null.
     */
    public static OneKeyEarnPresenter getInstance() {
        if (sInstance == null) {
            synchronized (OneKeyEarnPresenter.class) {
                if (sInstance == null) {
                    sInstance = new OneKeyEarnPresenter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Counts a click on a card (the card's key, the app of the task or 0, the click type); the
     * callback then gets whether the count was taken.
     */
    public void reportFastCashStat(String popKey, int appId, int type, final Function1<Boolean, Unit> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("popKey", popKey);
        map.put("appId", appId);
        map.put("type", type);
        // These requests answer through the given callback, not through view.
        execute(getService(HzwzService.class).fastCashStat(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // The callback runs on every outcome, and gets true only for a non-error answer.
                callback.invoke(!resultBean.getError());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                callback.invoke(false);
            }
        });
    }

    /**
     * Loads the user's info and dispatches it.
     */
    public void getMineInfo() {
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
    }

    /**
     * Receives the sign-in reward of the day's reward id; the callback gets the amount. A failure
     * is shown.
     */
    public void receiveSignReward(int signCfgId, final Function1<String, Unit> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("signCfgId", signCfgId);
        execute(getService(HzwzService.class).receiveSignReward(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error answer and a null reward both show the server's message as a toast. The
                // callback is then not called.
                SignListBean.SignReward reward = resultBean.getError() ? null : resultBean.getJavaBean(SignListBean.SignReward.class);
                if (reward != null) {
                    callback.invoke(reward.getShowRewardAmount());
                } else {
                    ToastUtils.toast(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On a failed request the callback never runs, so a caller waiting on it gets no
                // answer.
                ToastUtils.toast(msg);
            }
        });
    }

    /**
     * Reports the task of the key as done; the callback gets whether the report was taken.
     */
    public void reportReward(String taskKey, final Function1<Boolean, Unit> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", 0);
        map.put("taskKey", taskKey);
        // The same task report as NovicePresenter's, but sent through CoreService, with the result
        // going to the callback.
        execute(getService(CoreService.class).reportReward(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                callback.invoke(!resultBean.getError());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                callback.invoke(false);
            }
        });
    }

    /**
     * Receives the reward of a finished novice task; on success the user's info is refreshed and
     * the callback runs, a failure is shown.
     */
    public void getNoviceReward(String taskKey, int taskId, int type, final Function0<Unit> callback) {
        // The callback runs only when TaskNoticeWindowPresenter calls back. The user's info
        // refresh is started before the callback runs.
        TaskNoticeWindowPresenter.getInstance().getNoviceReward(taskKey, taskId, type, () -> {
            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            return callback.invoke();
        });
    }

    /**
     * Loads the sign-in configuration; the callback gets null when it could not be loaded.
     */
    public void getSignConfig(final Function1<SignListBean, Unit> callback) {
        execute(getService(HzwzService.class).getSignConfig(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // null stands for both an error answer and a failed request.
                callback.invoke(resultBean.getError() ? null : resultBean.getJavaBean(SignListBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                callback.invoke(null);
            }
        });
    }
}
