/*
 * Fetches user info, reward records, a join-eligibility check, reward claims and withdrawals from
 * HzwzService, and reports each outcome to the attached IKanJiaView. Every method follows one
 * pattern: build an anonymous CommonObserver, add its Disposable to the shared mDisposableSet on
 * subscribe, wrap any parameters through HttpParamsUtil.getHttpParams, then call execute. Results
 * are parsed from ResultBean with getJavaBean, and most failure paths hand the view null. Apart
 * from mDisposableSet, the methods keep no state between calls. getCotDownReward is the only one
 * that sends its own parameters, and it encrypts ecpm first.
 */
package com.hz.wzsdk.ui.presenter.kanjia;

import android.util.Log;

import com.hz.lib.xutil.security.AesUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.kanjia.IKanJiaView;
import com.hz.wzsdk.ui.entity.kanjia.KanJiaRewardRecordBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class KanJiaPresenter extends BasePresenter<IKanJiaView> {

    /**
     * Loads the user's profile. On a server-side error the view receives null, and the error is
     * also reported through UrlReportUtils.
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
                    view.onUserInfo(bean);
                } else {
                    view.onUserInfo(null);
                    // The reported URL is built from DomainManager's current domain name at the
                    // moment the response is handled, plus a fixed user-info path. It is sent with
                    // the server's error code, its message and two fixed context labels.
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/user/api/wz/user/user-info", resultBean.getErrCode(), resultBean.getMsg(), "砍价页面", "获取用户信息");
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
     * Fetches the reward-record detail. The parsed KanJiaRewardRecordBean goes to
     * onRewardRecordList, and both server errors and transport failures send null instead.
     */
    public void getCotDownEnterDetail() {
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
                    KanJiaRewardRecordBean bean = resultBean.getJavaBean(KanJiaRewardRecordBean.class);
                    view.onRewardRecordList(bean);
                } else {
                    view.onRewardRecordList(null);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onRewardRecordList(null);
            }
        };
        Observable<ResultBean> observable = getService(HzwzService.class).getCotDownEnterDetail(HttpParamsUtil.getHttpParams(null));
        execute(observable, observer);
    }

    /**
     * Decides eligibility from errCode alone rather than getError: only the exact code "0000"
     * counts as allowed.
     */
    public void getIsAllowJoin() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if ("0000".equals(resultBean.getErrCode())) {
                    view.onIsAllowJoin(true, "");
                } else {
                    // On refusal the whole ResultBean is serialized to JSON and passed as the
                    // message, so the view receives the raw code and text. onFail instead passes
                    // the transport message.
                    view.onIsAllowJoin(false, GsonUtils.toJson(resultBean) + "");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onIsAllowJoin(false, msg);
            }
        };
        Observable<ResultBean> observable = getService(HzwzService.class).getCotDownCfg(HttpParamsUtil.getHttpParams(null));
        execute(observable, observer);
    }

    /**
     * Claims a reward for the given ecpm and uuid. The parsed KanJiaRewardRecordBean, or null on
     * any error, goes to onCotDownReward.
     */
    public void getCotDownReward(String ecpm, String uuid) {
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
                    KanJiaRewardRecordBean bean = resultBean.getJavaBean(KanJiaRewardRecordBean.class);
                    view.onCotDownReward(bean);
                } else {
                    view.onCotDownReward(null);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onCotDownReward(null);
            }
        };
        Map<String, Object> map = new HashMap<>();
        // ecpm is AES-encrypted with the key from HttpParamsUtil.getHttpKey before it joins the
        // map, while uuid is sent as given. The map is then wrapped by getHttpParams like every
        // other request.
        map.put("ecpm", AesUtils.encrypt(ecpm, HttpParamsUtil.getHttpKey()));
        map.put("uuid", uuid);
        // Logs the parameter map at error level under a fixed tag. At this point the map already
        // holds the encrypted ecpm.
        Log.e("pgaipckanjia", "paramsMap--->" + GsonUtils.toJson(map));
        Observable<ResultBean> observable = getService(HzwzService.class).getCotDownReward(HttpParamsUtil.getHttpParams(map));
        execute(observable, observer);
    }

    /**
     * type is not sent with the request. The observer captures it and echoes it to every
     * onCotDownWithdraw call, so the view knows which withdrawal the answer belongs to.
     */
    public void getCotDownWithdraw(int type) {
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
                    KanJiaRewardRecordBean bean = resultBean.getJavaBean(KanJiaRewardRecordBean.class);
                    view.onCotDownWithdraw(type, bean, "");
                } else {
                    // A server error forwards the server's message, so the third argument is an
                    // empty string only on success.
                    view.onCotDownWithdraw(type, null, resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Transport failures pass a fixed message instead of the exception text.
                view.onCotDownWithdraw(type, null, "提现失败，暂无奖励");
            }
        };

        Observable<ResultBean> observable = getService(HzwzService.class).getCotDownWithdraw(HttpParamsUtil.getHttpParams(null));
        execute(observable, observer);
    }
}
