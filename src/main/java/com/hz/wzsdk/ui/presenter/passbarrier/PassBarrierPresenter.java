/*
 * Backs the IPassBarrierView screen with user info, checkpoint configuration, participation
 * records, reward claims and the reward list. Requests are split between two services: HzwzService
 * handles user info and the participation record, and CoreService handles configuration, the
 * reward claim and the reward list. Each method builds an anonymous CommonObserver whose
 * subscription joins the shared mDisposableSet, wraps its parameters with HttpParamsUtil, and
 * calls execute. Configuration, record and reward-claim responses are all parsed as
 * PassBarrierCfgBean, but each reads a different field. Failures become null, or 0 for the reward
 * amount.
 */
package com.hz.wzsdk.ui.presenter.passbarrier;

import android.util.Log;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.passbarrier.IPassBarrierView;
import com.hz.wzsdk.ui.entity.passbarrier.PassBarrierCfgBean;
import com.hz.wzsdk.ui.entity.passbarrier.PassBarrierRewardBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * description:闯关
 */
public class PassBarrierPresenter extends BasePresenter<IPassBarrierView> {

    /**
     * Loads the user's profile for this screen. A server error clears the view with null and
     * reports the failure under this screen's context labels.
     */
    public void getUserInfo() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MineInfo bean = resultBean.getJavaBean(MineInfo.class);
                    view.updateUserInfo(bean);
                } else {
                    view.updateUserInfo(null);
                    // The reported URL is assembled when the response is handled, from the current
                    // domain name plus a fixed user-info path.
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/user/api/wz/user/user-info", resultBean.getErrCode(), resultBean.getMsg(), "闯关活动", "获取用户信息");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        };
        Observable<ResultBean> observable = getService(HzwzService.class).getUserInfo(HttpParamsUtil.getHttpParams(null));
        execute(observable, observer);
    }

    /**
     * Fetches the checkpoint configuration from CoreService. A missing bean, a server error and a
     * transport failure all produce updateCheckPointCfg(null), so the view handles a single empty
     * case.
     */
    public void getCheckPointCfg() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    PassBarrierCfgBean bean = resultBean.getJavaBean(PassBarrierCfgBean.class);
                    if (bean != null) {
                        view.updateCheckPointCfg(bean);
                    } else {
                        view.updateCheckPointCfg(null);
                    }
                } else {
                    view.updateCheckPointCfg(null);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateCheckPointCfg(null);
            }
        };
        Observable<ResultBean> observable = getService(CoreService.class).getCheckPointCfg(HttpParamsUtil.getHttpParams(null));
        execute(observable, observer);
    }

    /**
     * paramMap is captured by the observer and returned to the view with the result, letting the
     * view match each response to the request it sent.
     */
    public void getCheckPointRecord(final Map<String, Object> paramMap) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    PassBarrierCfgBean bean = resultBean.getJavaBean(PassBarrierCfgBean.class);
                    if (bean != null) {
                        // Only signParam is taken from the parsed PassBarrierCfgBean. On every
                        // failure path the original map still comes back, paired with null.
                        view.updateCheckPointRecord(paramMap, bean.getSignParam());
                    } else {
                        view.updateCheckPointRecord(paramMap, null);
                    }
                } else {
                    view.updateCheckPointRecord(paramMap, null);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateCheckPointRecord(paramMap, null);
            }
        };
        // Logs the map exactly as the caller passed it, at error level, before it is wrapped by
        // getHttpParams.
        Log.e("pgaipcpassbarrierpass", "闯关活动参与记录--->" + GsonUtils.toJson(paramMap));
        Observable<ResultBean> observable = getService(HzwzService.class).getCheckPointRecord(HttpParamsUtil.getHttpParams(paramMap));
        execute(observable, observer);
    }

    /**
     * Claims a checkpoint reward by sending the caller's map to CoreService, then reports
     * bean.getRewardGoldNum(). Every failure path reports 0, so a 0 reaches the view both when the
     * reward amount is zero and when the request fails.
     */
    public void getCheckPointReward(final Map<String, Object> map) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    PassBarrierCfgBean bean = resultBean.getJavaBean(PassBarrierCfgBean.class);
                    if (bean != null) {
                        view.updateCheckPointReward(bean.getRewardGoldNum());
                    } else {
                        view.updateCheckPointReward(0);
                    }
                } else {
                    view.updateCheckPointReward(0);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateCheckPointReward(0);
            }
        };
        // Uses the same tag as the record request, with a different label, so both requests can be
        // followed in one log filter.
        Log.e("pgaipcpassbarrierpass", "闯关活动领奖--->" + GsonUtils.toJson(map));
        Observable<ResultBean> observable = getService(CoreService.class).getCheckPointReward(HttpParamsUtil.getHttpParams(map));
        execute(observable, observer);
    }

    /**
     * Loads the reward list from CoreService, parsed as PassBarrierRewardBean rather than the
     * configuration bean. A missing bean, a server error and a transport failure all produce null.
     */
    public void getCheckPointRewardList() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    PassBarrierRewardBean bean = resultBean.getJavaBean(PassBarrierRewardBean.class);
                    if (bean != null) {
                        view.updateCheckPointRewardList(bean);
                    } else {
                        view.updateCheckPointRewardList(null);
                    }
                } else {
                    view.updateCheckPointRewardList(null);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateCheckPointRewardList(null);
            }
        };
        // Uses the no-argument getHttpParams overload, the only request here that passes neither a
        // map nor null.
        Observable<ResultBean> observable = getService(CoreService.class).getCheckPointRewardList(HttpParamsUtil.getHttpParams());
        execute(observable, observer);
    }
}
