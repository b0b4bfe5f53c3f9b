/*
 * Drives a withdrawal screen: it fetches user info and withdrawal config in parallel and, once
 * both replies have arrived, gives the view either both results or a page error. The two loads
 * share the loadNums counter, which checkPageDataLoaded increments from every outcome path of
 * either request, so getWithdrawalPageData must reset it before each round. The other public
 * methods fire one-off requests (submitting a withdrawal, the latest records, a node list, group
 * info, and a config refresh for RewardNoticeDialog) and map each reply straight to a view
 * callback. Empty or failed results become null or an error flag.
 */
package com.hz.wzsdk.ui.presenter.assets;

import android.text.TextUtils;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalResultBean;
import com.hz.wzsdk.core.entity.wjgroup.WanJiaGroupBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hz.wzsdk.ui.IView.assets.IWithdrawalView;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalPresenter extends BasePresenter<IWithdrawalView> {

    /**
     * Last successfully parsed config, set only by getWithdrawalConfig and read once both page
     * loads finish; a payload that parses to null leaves any earlier value in place.
     */
    private WithdrawalConfigBean mWithdrawalConfigBean;
    /**
     * Last successfully parsed user info, set only by obtainMineInfo; like the config field it is
     * not cleared when a new round starts.
     */
    private MineInfo mMineInfo;
    /**
     * Number of page-load replies received in the current round; it reaches 2 when user info and
     * config have both answered, whatever the outcome.
     */
    private int loadNums = 0;

    /**
     * Requests user info; every outcome (success, business error or transport failure) ends in
     * exactly one checkPageDataLoaded call, so the counter always advances for this request.
     */
    private void obtainMineInfo() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Registers the subscription in the presenter's shared mDisposableSet, as every
                // request in this class does.
                mDisposableSet.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // getError() true means the server answered with a business error; that case is
                // reported with the endpoint path, error code and message before the page check
                // runs.
                if (!resultBean.getError()) {
                    MineInfo mineInfo = resultBean.getJavaBean(MineInfo.class);
                    // If the payload does not parse, mMineInfo is left as it was, so on a first
                    // load checkPageDataLoaded still sees null and shows the error page.
                    if (mineInfo != null) {
                        mMineInfo = mineInfo;
                    }
                    checkPageDataLoaded();
                } else {
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/user/api/wz/user/user-info", resultBean.getErrCode(), resultBean.getMsg(), "提现页面", "获取用户信息");
                    checkPageDataLoaded();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                checkPageDataLoaded();
            }

        };
        HzwzService mService = getService(HzwzService.class);
        Observable<ResultBean> observable = mService.getUserInfo(HttpParamsUtil.getHttpParams(null));
        execute(observable, commonObserver);
    }

    /**
     * Same shape as obtainMineInfo but for the config endpoint; a parsed config is both cached
     * here and pushed to RewardNoticeDialog's static holder.
     */
    private void getWithdrawalConfig() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    WithdrawalConfigBean mConfigBean = resultBean.getJavaBean(WithdrawalConfigBean.class);
                    if (mConfigBean != null) {
                        mWithdrawalConfigBean = mConfigBean;
                        RewardNoticeDialog.setmConfigBean(mWithdrawalConfigBean);
                    }
                } else {
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/app/api/wz/app/withdraw/cfg", resultBean.getErrCode(), resultBean.getMsg(), "提现页面", "获取提现配置");
                }
                // Runs after both branches so that each reply advances the counter exactly once.
                checkPageDataLoaded();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                checkPageDataLoaded();
            }
        };

        HzwzService mService = getService(HzwzService.class);

        Observable<ResultBean> observable = mService.getWithdrawalConfig(HttpParamsUtil.getHttpParams(null));

        execute(observable, commonObserver);
    }

    /**
     * Refreshes only RewardNoticeDialog's config: it does not update mWithdrawalConfigBean or
     * touch loadNums, so it can run at any time without disturbing a page load. Errors and
     * failures are dropped without any view callback.
     */
    public void getWithdrawalConfigToDialog() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    WithdrawalConfigBean mConfigBean = resultBean.getJavaBean(WithdrawalConfigBean.class);
                    if (mConfigBean != null) {
                        RewardNoticeDialog.setmConfigBean(mConfigBean);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        };

        HzwzService mService = getService(HzwzService.class);

        Observable<ResultBean> observable = mService.getWithdrawalConfig(HttpParamsUtil.getHttpParams(null));

        execute(observable, commonObserver);
    }

    /**
     * Gate run on each page-load reply. Example: after getWithdrawalPageData, the first reply
     * makes loadNums 1 and returns; the second makes it 2, and the view gets the data only if both
     * cached fields are non-null, otherwise onWithdrawalPageError. Any further reply before the
     * next reset pushes loadNums past 2 and calls the view again.
     */
    private void checkPageDataLoaded() {
        loadNums++;
        if (loadNums < 2) {
            return;
        }
        if (mMineInfo == null || mWithdrawalConfigBean == null) {
            view.onWithdrawalPageError();
        } else {
            view.onWithdrawalPageDataResult(mMineInfo, mWithdrawalConfigBean);
        }
    }

    public void getWithdrawalPageData() {
        // The reset must come before the two requests; a leftover count from an earlier round
        // would otherwise let the view fire after a single reply.
        loadNums = 0;
        obtainMineInfo();
        getWithdrawalConfig();
    }

    /**
     * Submits a withdrawal for the chosen option id. Success with a parsed result passes
     * isNeedCheck == 1 as the review flag plus the display amount. A business error or an
     * unparsable payload reports failure with the server message and code, while a transport
     * failure only asks the view for a toast.
     */
    public void withdrawal(int withdrawId) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    WithdrawalResultBean wbean = resultBean.getJavaBean(WithdrawalResultBean.class);
                    if (wbean != null) {
                        //提现申请结果成功
                        view.onWithdrawalResult(true, wbean.getIsNeedCheck() == 1, wbean.getShowAmount(), "");
                    } else {
                        view.onWithdrawalResult(false, false, resultBean.getMsg(), resultBean.getErrCode());
                    }
                } else {
                    view.onWithdrawalResult(false, false, resultBean.getMsg(), resultBean.getErrCode());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onToast();
            }

        };
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("withdrawId", withdrawId);
        HzwzService mService = getService(HzwzService.class);
        Observable<ResultBean> observable = mService.withdrawal(HttpParamsUtil.getHttpParams(paramsMap));
        execute(observable, commonObserver);
    }

    /**
     * True when the mode has a non-empty funcOpt; TextUtils.isEmpty treats both null and an empty
     * string as empty, so either gives false. The bean itself must not be null.
     */
    public boolean checkWithdrawalGradeIsFunc(WithdrawalConfigBean.WithdrawalModeBean bean) {
        if (!TextUtils.isEmpty(bean.getFuncOpt())) {
            return true;
        }
        return false;
    }

    /**
     * Fetches the first page of withdrawal records, at most three. The view gets null for a
     * business error, a transport failure or an empty list, so a non-null argument always holds at
     * least one entry.
     */
    public void getWithdrawalRecord() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    WithdrawalRecordListBean mConfigBean = resultBean.getJavaBean(WithdrawalRecordListBean.class);
                    if (mConfigBean != null && mConfigBean.getList() != null && mConfigBean.getList().size() > 0) {
                        view.onWithdrawalRecordResult(mConfigBean);
                    } else {
                        view.onWithdrawalRecordResult(null);
                    }
                } else {
                    view.onWithdrawalRecordResult(null);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onWithdrawalRecordResult(null);
            }
        };

        HzwzService mService = getService(HzwzService.class);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", 1);
        paramsMap.put("pageSize", 3);
        Observable<ResultBean> observable = mService.getWithdrawalRecord(HttpParamsUtil.getHttpParams(paramsMap));
        execute(observable, commonObserver);
    }

    /**
     * Same pattern as getWithdrawalRecord for the node list, asking for the first page of up to 20
     * entries; null again covers errors and an empty list.
     */
    public void getNodeListConfig() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    WithdrawalNodeListBean mConfigBean = resultBean.getJavaBean(WithdrawalNodeListBean.class);
                    if (mConfigBean != null && mConfigBean.getList() != null && mConfigBean.getList().size() > 0) {
                        view.onWithdrawalNodeListResult(mConfigBean);
                    } else {
                        view.onWithdrawalNodeListResult(null);
                    }
                } else {
                    view.onWithdrawalNodeListResult(null);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onWithdrawalNodeListResult(null);
            }
        };

        HzwzService mService = getService(HzwzService.class);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", 1);
        paramsMap.put("pageSize", 20);
        Observable<ResultBean> observable = mService.getNodeListConfig(HttpParamsUtil.getHttpParams(paramsMap));
        execute(observable, commonObserver);
    }

    /**
     * Fetches group info for the given type through CoreService instead of HzwzService. Unlike the
     * list requests, a reply without a business error is passed on even when the payload parses to
     * null, so onWanJiaDataSuccess must accept null.
     */
    public void getWanJiaGroupInfo(String type) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    WanJiaGroupBean wanJiaGroupBean = resultBean.getJavaBean(WanJiaGroupBean.class);
                    view.onWanJiaDataSuccess(wanJiaGroupBean);
                } else {
                    view.onWanJiaDataFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onWanJiaDataFail(msg);
            }
        };

        CoreService mService = getService(CoreService.class);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        Observable<ResultBean> observable = mService.getWanJiaGroupInfo(HttpParamsUtil.getHttpParams(paramsMap));
        execute(observable, commonObserver);
    }
}
