/*
 * Loads the signed-in user's profile, reports a task reward and fetches the daily task list,
 * passing each outcome to the attached INodesDailyView. Each request runs through execute with a
 * CommonObserver whose subscription is added to the inherited mDisposableSet. A failed profile
 * load or a failed reward report schedules one repeat after 2000 ms through its own timer field.
 * After that repeat the field is nulled, so later failures reach the view without another retry.
 * The daily list is filtered against RiskManager before the view receives it.
 */
package com.hz.wzsdk.core.presenter.nodes;

import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.nodes.INodesDailyView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NodesDailyPresenter extends BasePresenter<INodesDailyView> {

    /**
     * Drives the single delayed repeat of getMineInfo. It is set to null once that repeat fires,
     * which turns retryUrl into a no-op from then on.
     */
    private RxTimerUtils timerUtils = RxTimerUtils.get();
    /**
     * Same role for reportReward, kept apart so the two single retries do not share a timer field.
     */
    private RxTimerUtils reportUtils = RxTimerUtils.get();

    public void getMineInfo() {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // getError true means the server answered with a business error. That path tells
                // the view, reports the endpoint, code and message, and then retries.
                if (!resultBean.getError()) {
                    MineInfo mineInfo = resultBean.getJavaBean(MineInfo.class);
                    // A body that decodes to no MineInfo counts as a failure for the view but is
                    // not retried.
                    if (mineInfo == null) {
                        view.getUserInfoFailed();
                    } else {
                        // The member id is stored globally before the view is told, so code
                        // reacting to getUserInfoResult can already read it.
                        HZParameter.setMemberId(mineInfo.getMemberId());
                        view.getUserInfoResult(mineInfo);
                    }
                } else {
                    view.onError(resultBean.getMsg());
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/user/api/wz/user/user-info",
                            resultBean.getErrCode(), resultBean.getMsg(), "日常任务页面", "获取用户信息");
                    retryUrl();
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                view.onError(message);
                retryUrl();
            }
        };
        Map<String, Object> map = new HashMap<>();
        execute(getService(CoreService.class).getUserInfo(HttpParamsUtil.getHttpParams(map)), observer);
    }

    /**
     * Waits 2000 ms, calls getMineInfo again, then cancels the timer and nulls the field. Because
     * the request is asynchronous, a failure of that repeat arrives after the null and schedules
     * nothing.
     */
    private void retryUrl() {
        if (timerUtils != null) {
            timerUtils.countdown(2000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void onComplete() {
                    getMineInfo();
                    timerUtils.cancel();
                    timerUtils = null;
                }

                @Override
                public void doNext(long time) {

                }
            });
        }
    }

    /**
     * Sends the taskKey with num fixed at 0. Only an error-free result notifies the view; a server
     * error result is ignored, and a transport failure goes to retryReportUrl with the same key.
     */
    public void reportReward(final String taskKey) {
        Map<String, Object> map = new HashMap<>();
        int num = 0;
        map.put("num", num);
        map.put("taskKey", taskKey);
        execute(getService(CoreService.class).reportReward(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);

                if (!resultBean.getError()) {
                    view.onReportReward();
                }
            }

            @Override
            public void onFail(String message) {
                retryReportUrl(taskKey);
            }

        });
    }

    private void retryReportUrl(final String taskKey) {
        if (reportUtils != null) {
            reportUtils.countdown(2000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void onComplete() {
                    reportReward(taskKey);
                    reportUtils.cancel();
                    reportUtils = null;
                }

                @Override
                public void doNext(long time) {

                }
            });
        }
    }

    /**
     * 任务中心-每日任务
     */
    public void getDailyOrAchieveTaskList() {
        Map<String, Object> map = new HashMap<>();
        map.put("dailyTaskType", 1);
        execute(getService(CoreService.class).getDailyOrAchieveTask(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    DailyOrAchieveListBean listBean = resultBean.getJavaBean(DailyOrAchieveListBean.class);
                    // A null bean, a null list or an empty list leaves the view untouched.
                    if (listBean != null && listBean.getDailyTask() != null && listBean.getDailyTask().size() > 0) {
                        // Removing through the iterator lets entries be dropped during the loop
                        // without a ConcurrentModificationException. If every item is disabled,
                        // the view still receives the bean with an empty list.
                        for (Iterator<DailyOrAchieveBean> itor = listBean.getDailyTask().listIterator(); itor.hasNext(); ) { //线性迭代
                            DailyOrAchieveBean itemBean = itor.next();
                            if (RiskManager.getInstance().isItemDisabled(itemBean.getTaskKeyType())) {
                                itor.remove();
                            }
                        }
                        view.updateDailyTask(listBean);
                    }

                } else {
                    // On a business error only the report is sent; the view is not told.
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/app/api/wz/task/v2/list",
                            resultBean.getErrCode(), resultBean.getMsg(), "每日任务页面", "每日任务和成就任务列表");
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });


    }


}
