package com.hz.wzsdk.common.base;

import com.hz.wzsdk.core.entity.MineInfo;

/**
 * A view that shows the user's info, as {@link UserInfoPresenter} reports it.
 */
public interface IUserInfoView extends IBaseView {

    /**
     * Called only with non-null info.
     */
    void getUserInfoResult(MineInfo mineInfo);

    /**
     * Called for an error answer and for a failed request alike.
     */
    void getUserInfoFailed();
}
