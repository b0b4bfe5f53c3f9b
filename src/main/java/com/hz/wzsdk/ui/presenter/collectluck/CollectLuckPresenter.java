/*
 * Drives a card-collecting screen: getPageData starts a status check and a card-state fetch
 * together, and checkPageSuccess shows the page or an error once both have replied. The shared
 * loadTime counter and the two success flags are reset at the start of each round, and each
 * callback sets its own flag before checking. Separate actions claim a card, sending the ad ecpm
 * AES-encrypted under the HTTP key, and request either of two withdrawals, which report through
 * the same view callbacks.
 */
package com.hz.wzsdk.ui.presenter.collectluck;

import com.hz.lib.xutil.security.AesUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.collectluck.CollectLuckView;
import com.hz.wzsdk.ui.entity.collectluck.CollectCardResultBean;
import com.hz.wzsdk.ui.entity.collectluck.CollectLuckStateBean;
import com.hz.wzsdk.ui.entity.collectluck.CollectWithdrawResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CollectLuckPresenter extends BasePresenter<CollectLuckView> {

    /**
     * Number of page-load replies in the current round; the page verdict waits until this reaches
     * 2.
     */
    private int loadTime;
    /**
     * True after check() gets any server answer, business error included; false only after a
     * transport failure.
     */
    private boolean isCheckSuccess = false;
    private boolean isCollectDataSuccess = false;

    /**
     * 判断收集卡堆积路,是否进行过提现
     */
    public void check() {
        // The view gets 0 when the server reports no error and 1 when it reports one. Both count
        // as a successful check for the page, because isCheckSuccess is set true either way.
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
                    view.checkSuccess(0);
                } else {
                    view.checkSuccess(1);
                }
                isCheckSuccess = true;
                checkPageSuccess();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.checkFail(msg);
                // A transport failure still calls checkPageSuccess so the round can complete, and
                // that round then ends in pageError.
                isCheckSuccess = false;
                checkPageSuccess();
            }
        };

        HzwzService mService = getService(HzwzService.class);
        Observable<ResultBean> bean = mService.checkCollectLuck(HttpParamsUtil.getHttpParams());
        execute(bean, commonObserver);
    }

    /**
     * 获取收集卡状态
     */
    public void getCollectLuckState() {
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
                    CollectLuckStateBean collectLuckStateBean = resultBean.getJavaBean(CollectLuckStateBean.class);
                    view.getCollectLuckStateSuccess(collectLuckStateBean);
                    // Unlike check(), a business error here counts as failure, so it alone is
                    // enough to turn the page into pageError.
                    isCollectDataSuccess = true;
                } else {
                    view.getCollectLuckStateFail(resultBean.getMsg());
                    isCollectDataSuccess = false;
                }

                checkPageSuccess();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getCollectLuckStateFail(msg);
                isCollectDataSuccess = false;
                checkPageSuccess();
            }
        };

        HzwzService mService = getService(HzwzService.class);
        Observable<ResultBean> bean = mService.getCollectCardData(HttpParamsUtil.getHttpParams());
        execute(bean, commonObserver);

    }

    /**
     *  收集卡领卡
     * @param ecpm 广告ecpm,AES加密后提交
     * @param uuid uuid
     */
    public void collectCard(String ecpm,String uuid) {
        HashMap<String, Object> params = new HashMap<>();
        // Only ecpm is encrypted, with the key from HttpParamsUtil.getHttpKey(); uuid is sent as
        // given.
        params.put("ecpm", AesUtils.encrypt(ecpm, HttpParamsUtil.getHttpKey()));
        params.put("uuid", uuid);

        // Card claims are outside the page-load round and never touch loadTime or the success
        // flags.
        CommonObserver<ResultBean> collectObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    CollectCardResultBean collectCardResultBean = resultBean.getJavaBean(CollectCardResultBean.class);
                    view.collectCardSuccess(collectCardResultBean);
                } else {
                    view.collectCardFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.collectCardFail(msg);
            }
        };

        HzwzService mService = getService(HzwzService.class);
        Observable<ResultBean> observable = mService.collectCardReward(HttpParamsUtil.getHttpParams(params));
        execute(observable, collectObserver);
    }

    /**
     * 收集卡兑换提现
     */
    public void collectCardWithdraw() {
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

                    CollectWithdrawResultBean benge = resultBean.getJavaBean(CollectWithdrawResultBean.class);
                    view.collectCardWithdrawSuccess(benge);
                } else {
                    view.collectCardWithdrawFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.collectCardWithdrawFail(msg);
            }
        };

        HzwzService mService = getService(HzwzService.class);
        Observable<ResultBean> bean = mService.collectCardWithdraw(HttpParamsUtil.getHttpParams());
        execute(bean, commonObserver);
    }

    /**
     * 收集卡堆积路提现
     */
    public void collectCardBalance() {
        // Handled the same way as collectCardWithdraw but against a different endpoint. Both
        // report to collectCardWithdrawSuccess and collectCardWithdrawFail, so the callback alone
        // does not tell the view which of the two ran.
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
                    CollectWithdrawResultBean benge = resultBean.getJavaBean(CollectWithdrawResultBean.class);
                    view.collectCardWithdrawSuccess(benge);
                } else {
                    view.collectCardWithdrawFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.collectCardWithdrawFail(msg);
            }
        };

        HzwzService mService = getService(HzwzService.class);
        Observable<ResultBean> bean = mService.collectCardBalance(HttpParamsUtil.getHttpParams());
        execute(bean, commonObserver);
    }

    /**
     * 页面基础数据请求
     */
    public void getPageData() {
        // Resetting loadTime is what makes the verdict wait for both new replies; the flags are
        // reset too, though every callback path sets its own flag before checking.
        loadTime = 0;
        isCheckSuccess = false;
        isCollectDataSuccess = false;
        check();
        getCollectLuckState();
    }

    /**
     * 检测请求是否完成,判断界面是成功还是失败
     */
    private void checkPageSuccess() {
        // Example: the first reply takes loadTime to 1 and returns; the second takes it to 2 and
        // shows pageSuccess only if both flags are true. A business error from check plus a good
        // state still gives pageSuccess, while a business error from the state request gives
        // pageError.
        loadTime++;
        if (loadTime < 2){
            return;
        }

        if (isCheckSuccess && isCollectDataSuccess) {
            view.pageSuccess();
        } else {
            view.pageError();
        }
    }

}
