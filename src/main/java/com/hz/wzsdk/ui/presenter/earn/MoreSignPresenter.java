package com.hz.wzsdk.ui.presenter.earn;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.red.ISignMoreView;
import com.hz.wzsdk.ui.entity.red.AppSignTaskListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the sign-in page: the sign-in configuration with its tasks, the apps to sign in
 * to, receiving the sign-in reward and reporting finished tasks.
 */
public class MoreSignPresenter extends BasePresenter<ISignMoreView> {

    /**
     * Loads the sign-in configuration and the apps to sign in to; each reaches the view, null
     * when it could not be loaded.
     */
    public void getEarnPageData() {
        // Both requests start at once, so the view may get the list before the config or the other
        // way round.
        execute(getService(HzwzService.class).getSignConfig(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    view.updateSignConfig(resultBean.getJavaBean(SignListBean.class));
                } else {
                    view.updateSignConfig(null);
                    // Only a config error answer is reported, with its path, page and action. A
                    // failed request and a list error are not reported.
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/app/api/wz/activity/sign/v2/config", resultBean.getErrCode(), resultBean.getMsg(), "签到页面", "获取签到配置");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateSignConfig(null);
            }
        });
        execute(getService(HzwzService.class).getMoreSignList(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error answer reaches the view as null, the same as a failed request.
                view.updateSignList(resultBean.getError() ? null : resultBean.getJavaBean(AppSignTaskListBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateSignList(null);
            }
        });
    }

    /**
     * Loads the user's info and dispatches it.
     */
    @Override
    public void getMineInfo() {
        // The dispatcher updates the info and spreads it, so there is no direct view call here.
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
    }

    /**
     * Receives today's sign-in reward; isFinalAward (a reward paid into the balance) is handed
     * back to the view with the amount. A failure is shown and the page reloaded.
     */
    public void receiveSignReward(int signCfgId, final boolean isFinalAward) {
        Map<String, Object> map = new HashMap<>();
        map.put("signCfgId", signCfgId);
        execute(getService(HzwzService.class).receiveSignReward(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error answer and an empty answer both take the failure path.
                SignListBean.SignReward reward = resultBean.getError() ? null : resultBean.getJavaBean(SignListBean.SignReward.class);
                if (reward != null) {
                    // isFinalAward is only carried through to the view and is not sent to the
                    // server.
                    view.onReceiveSignRewardSuccess(reward.getShowRewardAmount(), isFinalAward);
                } else {
                    ToastUtils.toast(resultBean.getMsg());
                    // The page is reloaded so it shows the server's current sign-in state after a
                    // failed claim.
                    getEarnPageData();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.toast(msg);
                // A failed request also reloads the page, after showing its message.
                getEarnPageData();
            }
        });
    }

    /**
     * Reports the task of the key as done.
     */
    public void reportReward(String taskKey) {
        Map<String, Object> map = new HashMap<>();
        // num is always 0 here, so the task key alone names the finished task.
        map.put("num", 0);
        map.put("taskKey", taskKey);
        execute(getService(CoreService.class).reportReward(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error answer or a failed request leaves the view untouched, since there is no
                // onFail override.
                if (!resultBean.getError()) {
                    view.onReportReward();
                }
            }
        });
    }
}
