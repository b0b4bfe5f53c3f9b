package com.hz.wzsdk.ui.IView.red;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.ui.entity.red.AppSignTaskListBean;

/**
 * View of the sign-in page.
 */
public interface ISignMoreView extends IBaseView {

    /**
     * A finished task was reported.
     */
    void onReportReward();

    /**
     * The sign-in reward was received; isFinalAward tells a reward paid into the balance.
     */
    void onReceiveSignRewardSuccess(String rewardAmount, boolean isFinalAward);

    /**
     * The task list of the sign-in page, loaded apart from the sign-in list.
     */
    void updateSignList(AppSignTaskListBean appSignTaskListBean);

    /**
     * The sign-in list itself.
     */
    void updateSignConfig(SignListBean signListBean);
}
