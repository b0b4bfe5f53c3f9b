/*
 * Runs three shake requests (detail, check and withdrawal), each with its own observer that
 * registers its subscription in mDisposableSet and maps the answer onto one view callback. An
 * answer with an error reaches the view with the server's message and is also reported with its
 * endpoint on the current domain, the error code and message, and fixed labels; a failed request
 * reaches the view only. None of the requests adds its own parameters.
 */
package com.hz.wzsdk.ui.presenter.shake;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.IView.shake.IShakeView;
import com.hz.wzsdk.ui.entity.shake.ShakeBean;
import com.hz.wzsdk.ui.entity.shake.ShakeWithdrawBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Shake-to-win requests: the page detail, the check before a shake and the withdrawal.
 */
public class ShakePresenter extends BasePresenter<IShakeView> {

    /**
     * Loads the balance, remaining shakes and reward list.
     */
    public void getShakeDetail() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Keeping the subscription in the presenter's set holds it with the presenter's
                // other requests; each observer in this class repeats this step.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    view.onDetail(resultBean.getJavaBean(ShakeBean.class));
                } else {
                    view.onDetailFail(resultBean.getMsg());
                    // The endpoint reported is the enter-detail path on the domain currently in
                    // use.
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/app/api/yao/enterDetail", resultBean.getErrCode(), resultBean.getMsg(), "摇一摇", "获取详情");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onDetailFail(msg);
            }
        };
        Observable<ResultBean> observable = getService(HzwzService.class).getShakeDetail(HttpParamsUtil.getHttpParams());
        execute(observable, observer);
    }

    /**
     * Asks the server whether the user may shake now.
     */
    public void getShakeCheck() {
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
                    // A passing check carries an empty message, so the view should read the text
                    // only when the flag is false.
                    view.onCheckResult(true, "");
                } else {
                    view.onCheckResult(false, resultBean.getMsg());
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/app/api/yao/check", resultBean.getErrCode(), resultBean.getMsg(), "摇一摇", "摇一摇检查");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request gives the same false result as a refusal, with the failure
                // message in place of the server's.
                view.onCheckResult(false, msg);
            }
        };
        Observable<ResultBean> observable = getService(HzwzService.class).getShakeCheck(HttpParamsUtil.getHttpParams());
        execute(observable, observer);
    }

    /**
     * Withdraws the balance. On success the view gets the action type of the answer and the
     * withdrawn amount as text; on failure the error text.
     */
    public void getShakeWithdraw() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Success needs both an answer without error and a parsed bean; an answer without
                // error but with no bean is treated as a failure, with action type 0 and the
                // server's message, and is not reported.
                if (!resultBean.getError()) {
                    ShakeWithdrawBean bean = resultBean.getJavaBean(ShakeWithdrawBean.class);
                    if (bean != null) {
                        // The withdrawn amount is a float turned into display text by
                        // floatToString; the action type comes straight from the answer.
                        view.onWithdrawResult(true, bean.getActionType(), AccountInfoUtils.floatToString(bean.getWithdrawMoney()));
                    } else {
                        view.onWithdrawResult(false, 0, resultBean.getMsg());
                    }
                } else {
                    // Every failure path passes action type 0.
                    view.onWithdrawResult(false, 0, resultBean.getMsg());
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/app/api/yao/withdraw", resultBean.getErrCode(), resultBean.getMsg(), "摇一摇", "提现");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request gives false, action type 0 and the failure message, without a
                // report.
                view.onWithdrawResult(false, 0, msg);
            }
        };
        Observable<ResultBean> observable = getService(HzwzService.class).getShakeWithdraw(HttpParamsUtil.getHttpParams());
        execute(observable, observer);
    }
}
