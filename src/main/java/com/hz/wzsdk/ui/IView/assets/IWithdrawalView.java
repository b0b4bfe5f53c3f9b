/*
 * Declares the callbacks, beyond IBaseView, that a withdrawal screen implements. They deliver page
 * data (user info with withdrawal config), node lists, withdrawal outcomes, record lists and
 * WanJia group data. Page data and WanJia data each have their own failure callback.
 */
package com.hz.wzsdk.ui.IView.assets;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.core.entity.wjgroup.WanJiaGroupBean;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;

/****************
 *
 * 提现接口 视图
 *
 ****************/
public interface IWithdrawalView extends IBaseView {

    void onWithdrawalPageDataResult(MineInfo mineInfo, WithdrawalConfigBean withdrawalBean);

    void onWithdrawalPageError();

    void onWithdrawalNodeListResult(WithdrawalNodeListBean bean);

    /**
     * A withdrawal outcome arrives as two independent flags, isSuccess and isReTry, together with
     * the order id and the error text.
     */
    void onWithdrawalResult(boolean isSuccess, boolean isReTry, String orderId, String errorStr);

    void onWithdrawalRecordResult(WithdrawalRecordListBean bean);

    void onWanJiaDataSuccess(WanJiaGroupBean bean);

    void onWanJiaDataFail(String error);

}
