/*
 * Declares the callbacks, beyond IBaseView, for a card-collecting page. Each operation has a
 * success callback and a failure callback: page load, state fetch, card collection, check and card
 * withdrawal. The page-load callbacks take no arguments. The other success callbacks carry their
 * result, and the other failure callbacks carry an error message.
 */
package com.hz.wzsdk.ui.IView.collectluck;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.collectluck.CollectCardResultBean;
import com.hz.wzsdk.ui.entity.collectluck.CollectLuckStateBean;
import com.hz.wzsdk.ui.entity.collectluck.CollectWithdrawResultBean;

/****************
 *
 * 集卡有礼 首页 视图
 *
 ****************/
public interface CollectLuckView extends IBaseView {

    void pageSuccess();//首页数据获取成功

    void pageError();//首页数据获取失败

    void getCollectLuckStateSuccess(CollectLuckStateBean collectLuckStateBean);//获取集卡有礼状态成功

    void getCollectLuckStateFail(String errorMsg);//获取集卡有礼状态失败

    void collectCardSuccess(CollectCardResultBean collectCardResultBean);//集卡成功

    void collectCardFail(String errorMsg);//集卡失败

    /**
     * withdrawFlag comes through as a raw int. No constants define its values here.
     */
    void checkSuccess(int withdrawFlag);//检查成功

    void checkFail(String errorMsg);//检查失败

    void collectCardWithdrawSuccess(CollectWithdrawResultBean collectWithdrawResultBean);//集卡提现成功

    void collectCardWithdrawFail(String errorMsg);//集卡提现失败

}
