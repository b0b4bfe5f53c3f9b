/*
 * Sends the look-look gift page's four requests: the gift state check, the reward list, the user's
 * own rewards, and the claim after a video. Each request has a success and a fail method on the
 * view. An error answer and a failed request both go to the fail method, carrying either the
 * server message or the failure message. The check and the user history also treat a null parse as
 * failure, whereas the reward list and the claim pass whatever was parsed to their success method.
 */
package com.hz.wzsdk.ui.presenter.looklook;

import com.hz.lib.xutil.security.AesUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.looklook.LookRewardBean;
import com.hz.wzsdk.core.entity.looklook.LookRewardListBean;
import com.hz.wzsdk.core.entity.looklook.LookUserHistoryBean;
import com.hz.wzsdk.ui.IView.looklook.LookLookView;
import com.hz.wzsdk.ui.entity.looklook.CheckBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the look-look gift page: the gift's state, the reward list, today's rewards of the
 * user and the reward after a video.
 */
public class LookLookPresenter extends BasePresenter<LookLookView> {

    /**
     * isEcpm is sent unchanged as an int. The CheckBean in the answer carries the enable value
     * that the view acts on.
     */
    public void lookLookCheck(int isEcpm) {
        Map<String, Object> map = new HashMap<>();
        map.put("isEcpm", isEcpm);
        execute(getService(HzwzService.class).getLookLookCheck(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A null bean, whether from an error answer or a null parse, goes to checkFail
                // with the answer's message.
                CheckBean bean = resultBean.getError() ? null : resultBean.getJavaBean(CheckBean.class);
                if (bean != null) {
                    view.checkSuccess(bean);
                } else {
                    view.checkFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.checkFail(msg);
            }
        });
    }

    public void lookLookRewardList() {
        execute(getService(HzwzService.class).getLookLookRewardList(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Only the error flag is checked here. A null parse reaches rewardListSuccess,
                // unlike the check and the user history.
                if (!resultBean.getError()) {
                    view.rewardListSuccess(resultBean.getJavaBean(LookRewardListBean.class));
                } else {
                    view.rewardListFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.rewardListFail(msg);
            }
        });
    }

    public void lookLookUserRewardList() {
        execute(getService(HzwzService.class).getLookLookUserRewardList(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Same rule as the check: either an error answer or a null parse sends the
                // answer's message to userRewardListFail.
                LookUserHistoryBean bean = resultBean.getError() ? null : resultBean.getJavaBean(LookUserHistoryBean.class);
                if (bean != null) {
                    view.userRewardListSuccess(bean);
                } else {
                    view.userRewardListFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.userRewardListFail(msg);
            }
        });
    }

    /**
     * Claims the gift after a video, with the video's ecpm (AES-encrypted), placement and ad type.
     */
    public void lookLookReward(String ecpm, String adp, int adType) {
        Map<String, Object> map = new HashMap<>();
        // The ecpm string is encrypted with the shared HTTP key from HttpParamsUtil before it is
        // sent. The placement and ad type go as given.
        map.put("ecpm", AesUtils.encrypt(ecpm, HttpParamsUtil.getHttpKey()));
        map.put("adp", adp);
        map.put("adType", adType);
        execute(getService(HzwzService.class).getLookLookReward(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Only the error flag decides the path. A LookRewardBean that parsed to null is
                // still passed to rewardSuccess.
                if (!resultBean.getError()) {
                    view.rewardSuccess(resultBean.getJavaBean(LookRewardBean.class));
                } else {
                    view.rewardFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.rewardFail(msg);
            }
        });
    }
}
