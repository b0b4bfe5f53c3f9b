package com.hz.wzearn.sdk.presenter;

import com.hz.wzearn.sdk.IView.IEarnHallView;
import com.hz.wzearn.sdk.bean.EarnHallItemBean;
import com.hz.wzearn.sdk.bean.EarnHallRewardCfgBean;
import com.hz.wzsdk.common.base.UserInfoPresenter;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the earn hall: user info, the reward chances, their claims and the earn tasks.
 */
public class EarnHallPresenter extends UserInfoPresenter<IEarnHallView> {

    public void getRewardMoreCfg() {
        execute(getService(CoreService.class).getRewardMoreCfg(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // A server error gives null. onFail is not overridden, so a failed request leaves
                // the view without a call.
                view.getRewardMoreCfg(result.getError() ? null : result.getJavaBean(EarnHallRewardCfgBean.class));
            }
        });
    }

    public void getAppEarnTaskList() {
        execute(getService(CoreService.class).getAppEarnTaskList(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // As with the config, a server error reaches the view as null, so the list view
                // must handle null.
                view.updateAppEarnTaskList(result.getError() ? null : result.getJavaBean(EarnHallItemBean.class));
            }
        });
    }

    /**
     * Claims a reward of the type (1 for watched videos, 2 a red packet, 4 a free one).
     */
    public void getRewardMoreRecord(int type) {
        getRewardMoreRecord(type, 0);
    }

    /**
     * Claims a reward of the type; type 3 claims the reward of the finished task.
     */
    public void getRewardMoreRecord(final int type, int taskId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // A taskId of 0 means no task and is left out of the request, so 0 can never be sent as a
        // real id.
        if (taskId != 0) {
            map.put("taskId", taskId);
        }
        execute(getService(CoreService.class).getRewardMoreRecord(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // The type is passed back so the view knows which claim this was. A server error
                // and a failed request both report false.
                view.getRewardMoreRecord(type, !result.getError());
            }

            @Override
            public void onFail(String msg) {
                view.getRewardMoreRecord(type, false);
            }
        });
    }
}
