package com.hz.wzsdk.common.base;

import com.hz.wzsdk.core.entity.MineInfo;

/**
 * Presenter of a page that shows the user's info: the info, or its failure when there is none, goes
 * to the view; a failed request of the page reaches the view as onError.
 */
public class UserInfoPresenter<V extends IUserInfoView> extends BasePresenter<V> {

    @Override
    protected void onRequestFail(String msg) {
        // Needs an attached view; injected presenters are attached before any request can run.
        view.onError(msg);
    }

    @Override
    protected void onMineInfo(MineInfo info, String msg) {
        // Null info means an error answer; its message is not passed to the view.
        if (info == null) {
            view.getUserInfoFailed();
        } else {
            view.getUserInfoResult(info);
        }
    }

    @Override
    protected void onMineInfoFail(String msg) {
        // A failed request reports as no info, not through onError.
        view.getUserInfoFailed();
    }
}
