package com.hz.wzsdk.ui.IView.novice;

import com.hz.wzsdk.common.base.IBaseView;

/**
 * View of the novice tasks page and its balance withdrawal.
 */
public interface INoviceView extends IBaseView {

    /**
     * A novice task was reported as done.
     */
    void onReportReward();

    /**
     * The result of the withdrawal of the novice balance, with the server's message.
     */
    void onNoviceWithdrawal(boolean isSuccess, String msg);
}
