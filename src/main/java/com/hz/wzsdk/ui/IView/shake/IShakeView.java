/*
 * Declares view callbacks, beyond IBaseView, for shake detail success or failure, a check result,
 * and a withdrawal result that carries a coin group.
 */
package com.hz.wzsdk.ui.IView.shake;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.shake.ShakeBean;

public interface IShakeView extends IBaseView {

    void onDetail(ShakeBean shakeBean);

    void onDetailFail(String errorMsg);

    void onCheckResult(boolean isUserType, String errorMsg);

    void onWithdrawResult(boolean isD, int coinGroup, String errorMsg);

}
