package com.hz.wzsdk.ui.presenter.million;

import com.hz.lib.xutil.security.AesUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.million.IMillionJackPotView;
import com.hz.wzsdk.ui.entity.million.MillionRewardBean;
import com.hz.wzsdk.ui.entity.million.MillionTaskBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the million jackpot page: entering it, today's payouts left, the reward records,
 * the tasks and the claims after a video.
 */
public class MillionPresenter extends BasePresenter<IMillionJackPotView> {

    /**
     * Reports that the user entered the jackpot page.
     */
    public void reportJackPot() {
        // The observer overrides nothing, so the page is never told whether the report was taken.
        execute(getService(HzwzService.class).reportJackPot(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
        });
    }

    /**
     * The payouts the jackpot still has for the user today (the answer's data); 0 when the check
     * fails.
     */
    public void checkJackPot() {
        execute(getService(HzwzService.class).checkJackPot(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error answer and a null data both end as 0, so the view always gets a number
                // and never null.
                Integer remain = resultBean.getError() ? null : resultBean.getJavaBean(Integer.class);
                view.onCheckJackPot(remain == null ? 0 : remain);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request reads as no payouts left, the same as an empty jackpot.
                view.onCheckJackPot(0);
            }
        });
    }

    /**
     * Loads the reward records. The view gets null both on an error answer and on a failed
     * request.
     */
    public void getJackPotRewardList() {
        execute(getService(HzwzService.class).getJackPotRewardList(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                view.onRewardList(resultBean.getError() ? null : resultBean.getJavaBean(MillionRewardBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onRewardList(null);
            }
        });
    }

    /**
     * Loads the jackpot tasks. As with the records, null stands for both an error and a failure.
     */
    public void getJackPotTask() {
        execute(getService(HzwzService.class).getJackPotTask(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                view.onTaskList(resultBean.getError() ? null : resultBean.getJavaBean(MillionTaskBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onTaskList(null);
            }
        });
    }

    /**
     * Claims the reward of the action type (2 splits the jackpot, others are tasks) after a video
     * with the ecpm (AES-encrypted); the view gets the gold paid (the answer's data), 0 on failure.
     */
    public void fakeJackPot(String ecpm, final int status) {
        Map<String, Object> map = new HashMap<>();
        // The ecpm goes out AES-encrypted with the key from HttpParamsUtil, never as plain text.
        map.put("ecpm", AesUtils.encrypt(ecpm, HttpParamsUtil.getHttpKey()));
        map.put("actionType", status);
        execute(getService(HzwzService.class).fakeJackPot(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                Integer reward = resultBean.getError() ? null : resultBean.getJavaBean(Integer.class);
                // status is captured by the callbacks and handed back, so the view knows which
                // action type this answer belongs to.
                view.onFakeJackPot(status, reward == null ? 0 : reward);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed claim reports 0 gold with the same status, so the view cannot tell a
                // failure from a zero payout.
                view.onFakeJackPot(status, 0);
            }
        });
    }
}
