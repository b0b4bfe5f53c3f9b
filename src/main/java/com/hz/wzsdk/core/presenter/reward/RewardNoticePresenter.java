package com.hz.wzsdk.core.presenter.reward;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.reward.IRewardNoticeView;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the reward notice dialogs: claims the noticed reward, loads the withdrawal
 * configuration the dialog shows, and reports the video task.
 */
public class RewardNoticePresenter extends BasePresenter<IRewardNoticeView> {

    /**
     * Claims the reward of the notice; the view gets the reward, or the error message.
     */
    public void receiveNoticeReward(String rewardSign) {
        Map<String, Object> map = new HashMap<>();
        map.put("rewardSign", rewardSign);
        execute(getService(CoreService.class).getRedReward(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept in mDisposableSet so the claim is disposed with the presenter's other
                // requests.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A server error goes to onError with the server's message, and the view gets no
                // result.
                if (resultBean.getError()) {
                    view.onError(resultBean.getMsg());
                } else {
                    // The bean is passed on without a null check, unlike in
                    // getWithdrawalConfigToDialog.
                    view.onResult(resultBean.getJavaBean(BonusResultBean.class));
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Network failures go to onRequestError, kept apart from the server errors above.
                view.onRequestError(msg);
            }
        });
    }

    /**
     * Loads the withdrawal configuration for the dialog and keeps it where the reward notice reads
     * it; failures are silent.
     */
    public void getWithdrawalConfigToDialog() {
        // There is no onFail override, so a network failure reaches neither onRequestError nor the
        // view.
        execute(getService(CoreService.class).getWithdrawalConfig(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // On a server error nothing is stored or reported, so any configuration set
                // earlier stays in place.
                if (!resultBean.getError()) {
                    WithdrawalConfigBean bean = resultBean.getJavaBean(WithdrawalConfigBean.class);
                    if (bean != null) {
                        // The bean is set on RewardNoticeDialog first and then given to the view,
                        // so the dialog has it before the view reacts.
                        RewardNoticeDialog.setmConfigBean(bean);
                        view.onWithdrawalPageDataResult(bean);
                    }
                }
            }
        });
    }

    /**
     * Reports one step of the task, fire-and-forget.
     */
    public void reportReward(String taskKey) {
        Map<String, Object> map = new HashMap<>();
        // num is sent as 0 on every call, the same as in TaskNoticeWindowPresenter.reportReward.
        map.put("num", 0);
        map.put("taskKey", taskKey);
        // The observer overrides nothing, so the answer and any failure get no handling beyond
        // CommonObserver's own.
        execute(getService(CoreService.class).reportReward(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
        });
    }
}
