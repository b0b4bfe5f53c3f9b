package com.hz.wzsdk.core.presenter;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;
import com.hz.wzsdk.core.entity.assets.NoviceCfgBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Requests of the top task notice: the task, newcomer and sign-in data it tells about, and the
 * claims its buttons make. It has no view; the answers go to the callbacks of each call.
 */
public class TaskNoticeWindowPresenter extends BasePresenter<IBaseView> {

    /**
     * There is one shared instance and no view. Nothing in this class uses view; every answer goes
     * to the callback passed with the call.
     */
    private static final TaskNoticeWindowPresenter INSTANCE = new TaskNoticeWindowPresenter();

    /**
     * Private, so getInstance is the only way to get the presenter.
     */
    private TaskNoticeWindowPresenter() {
    }

    public static TaskNoticeWindowPresenter getInstance() {
        return INSTANCE;
    }

    /**
     * The task to tell about from the daily (1) or achievement (2) list: the first one whose reward
     * waits (status 2), else the first one not done (status 1); risk-disabled tasks are left out.
     * The callback gets null when the request fails or no task qualifies.
     */
    public void getDailyOrAchieveTaskList(final int dailyTaskType, final Function1<DailyOrAchieveBean, Unit> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("dailyTaskType", dailyTaskType);
        // No observer here overrides onSubscribe, so this class does not add its requests to
        // mDisposableSet.
        execute(getService(CoreService.class).getDailyOrAchieveTask(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error answer is treated as no data, so the callback gets null, just as it
                // does on a network failure.
                DailyOrAchieveListBean listBean = resultBean.getError() ? null : resultBean.getJavaBean(DailyOrAchieveListBean.class);
                // Any type other than 1 reads the achievement list, so the value 2 itself is never
                // checked.
                List<DailyOrAchieveBean> tasks = listBean == null ? null
                        : dailyTaskType == 1 ? listBean.getDailyTask() : listBean.getAchieveTask();
                callback.invoke(pick(tasks));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                callback.invoke(null);
            }
        });
    }

    /**
     * A single pass returns at the first status-2 task, otherwise the first status-1 task; other
     * statuses are skipped. For example, statuses [1, 3, 2] pick the third task, and [3, 1, 1]
     * pick the second.
     */
    private static DailyOrAchieveBean pick(List<DailyOrAchieveBean> tasks) {
        if (tasks == null) {
            return null;
        }
        DailyOrAchieveBean notDone = null;
        for (DailyOrAchieveBean task : tasks) {
            // Risk-disabled tasks are skipped before their status is read, so a disabled task
            // never wins, even when its reward is waiting.
            if (RiskManager.getInstance().isItemDisabled(task.getTaskKeyType())) {
                continue;
            }
            if (task.getStatus() == 2) {
                return task;
            }
            // The null check keeps the first not-done task, not the last one.
            if (task.getStatus() == 1 && notDone == null) {
                notDone = task;
            }
        }
        return notDone;
    }

    /**
     * Loads and dispatches the user info.
     */
    public void getMineInfo() {
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
    }

    /**
     * The newcomer red packet: onEnd when the activity is over, onFail when the request fails or
     * there is nothing to tell, onBalance with the balance and its use (1 withdraw, 2 into the
     * balance) when there is one, else onTask with the task to tell about (reward waiting first,
     * then not done).
     */
    public void getNoviceCfg(final Function0<Unit> onEnd, final Function0<Unit> onFail,
                             final Function2<Float, Integer, Unit> onBalance, final Function1<NoviceCfgBean.Task, Unit> onTask) {
        execute(getService(CoreService.class).newerCfg(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error answer and an absent bean both end in onFail.
                NoviceCfgBean bean = resultBean.getError() ? null : resultBean.getJavaBean(NoviceCfgBean.class);
                if (bean == null) {
                    onFail.invoke();
                    return;
                }
                // An ended activity (2) wins over any balance or task.
                if (bean.getActStatus() == 2) {
                    onEnd.invoke();
                    return;
                }
                // A balance is reported only with a known use. For example, balance 3.5 with type
                // 1 calls onBalance(3.5, 1), while balance 3.5 with type 0 goes on to the tasks.
                if (bean.getBalance() > 0 && (bean.getBalanceType() == 1 || bean.getBalanceType() == 2)) {
                    onBalance.invoke(bean.getBalance(), bean.getBalanceType());
                    return;
                }
                NoviceCfgBean.Task notDone = null;
                // A null task list leaves notDone null, which ends in onFail.
                if (bean.getTaskList() != null) {
                    for (NoviceCfgBean.Task task : bean.getTaskList()) {
                        // This is the same waiting-first rule as pick, but no risk check applies
                        // here.
                        if (task.getStatus() == 2) {
                            onTask.invoke(task);
                            return;
                        }
                        if (task.getStatus() == 1 && notDone == null) {
                            notDone = task;
                        }
                    }
                }
                if (notDone != null) {
                    onTask.invoke(notDone);
                } else {
                    // Having nothing to tell is reported through onFail, the same as a failed
                    // request.
                    onFail.invoke();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                onFail.invoke();
            }
        });
    }

    /**
     * Claims the reward of a newcomer task; the callback runs when it is granted.
     */
    public void getNoviceReward(String taskKey, int taskId, int type, final Function0<Unit> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskKey", taskKey);
        map.put("taskId", taskId);
        map.put("type", type);
        execute(getService(CoreService.class).getNewerReward(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // On a server error the message is toasted and the callback does not run; only
                // success runs it.
                if (resultBean.getError()) {
                    ToastUtils.toast(resultBean.getMsg());
                } else {
                    callback.invoke();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.toast(msg);
            }
        });
    }

    /**
     * Withdraws (type 1) the newcomer balance, or puts it into the user's balance (type 2); the
     * callback runs when it is done.
     */
    public void withdrawal(int type, Float amount, final Function0<Unit> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // The boxed amount goes into the map as given, so a null is passed on to getHttpParams.
        map.put("amount", amount);
        execute(getService(CoreService.class).newerWithdrawal(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A failed withdrawal only shows a toast; the callback runs only on success.
                if (resultBean.getError()) {
                    ToastUtils.toast(resultBean.getMsg());
                } else {
                    callback.invoke();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.toast(msg);
            }
        });
    }

    /**
     * The sign-in to tell about: today's reward when it waits to be claimed (onReward); else the
     * first sign-in condition not met (onCond); else today's reward as it is. onReward gets null
     * when the request fails.
     */
    public void getSignConfig(final Function1<SignListBean.SignReward, Unit> onReward, final Function1<SignListBean.SignCond, Unit> onCond) {
        execute(getService(CoreService.class).getSignConfig(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                SignListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(SignListBean.class);
                if (bean == null) {
                    onReward.invoke(null);
                    return;
                }
                SignListBean.SignReward today = null;
                if (bean.getRewards() != null) {
                    for (SignListBean.SignReward reward : bean.getRewards()) {
                        // Today's reward is the one whose id equals signCfgId. If none matches,
                        // today stays null.
                        if (reward.getId() == bean.getSignCfgId()) {
                            today = reward;
                            break;
                        }
                    }
                }
                // A reward at status 2 is waiting to be claimed, so it is told about before any
                // condition.
                if (today != null && today.getStatus() == 2) {
                    onReward.invoke(today);
                    return;
                }
                if (bean.getSignConds() != null) {
                    for (SignListBean.SignCond cond : bean.getSignConds()) {
                        // The first condition not at status 2 is the one still to meet.
                        if (cond.getStatus() != 2) {
                            onCond.invoke(cond);
                            return;
                        }
                    }
                }
                // Reached when nothing is waiting and every condition is met. today may still be
                // null here, as on failure, so onReward must handle null.
                onReward.invoke(today);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                onReward.invoke(null);
            }
        });
    }

    /**
     * Claims today's sign-in reward; the callback gets the amount granted.
     */
    public void receiveSignReward(int signCfgId, final Function1<String, Unit> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("signCfgId", signCfgId);
        execute(getService(CoreService.class).receiveSignReward(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (resultBean.getError()) {
                    // Toast and return, so the callback does not run on a server error.
                    ToastUtils.toast(resultBean.getMsg());
                    return;
                }
                BonusResultBean bean = resultBean.getJavaBean(BonusResultBean.class);
                // A missing bean gives an empty string; a bean without the amount still gives
                // null.
                callback.invoke(bean == null ? "" : bean.getShowRewardAmount());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.toast(msg);
            }
        });
    }

    /**
     * Reports one step of the task, fire-and-forget.
     */
    public void reportReward(String taskKey) {
        Map<String, Object> map = new HashMap<>();
        // num is sent as 0 on every call.
        map.put("num", 0);
        map.put("taskKey", taskKey);
        // The observer overrides nothing, so the answer and any failure get no handling beyond
        // CommonObserver's own.
        execute(getService(CoreService.class).reportReward(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
        });
    }
}
