/*
 * Declares view callbacks, beyond IBaseView, for join eligibility with its task id, CotDown reward
 * and withdrawal results, user info, and the reward record list. The record list reuses
 * KanJiaRewardRecordBean from the CotDown callbacks.
 */
package com.hz.wzsdk.ui.IView.kanjia;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.ui.entity.kanjia.KanJiaRewardRecordBean;

/****************
 *
 * 天天现金模块 视图
 *
 ****************/
public interface IKanJiaView extends IBaseView {

    void onIsAllowJoin(boolean mIsJoin, String mJoinTaskId);

    void onCotDownReward(KanJiaRewardRecordBean mCotDownBean);

    void onCotDownWithdraw(int coinGroup, KanJiaRewardRecordBean bean, String orderId);

    void onUserInfo(MineInfo info);

    void onRewardRecordList(KanJiaRewardRecordBean rewardRecordBean);

}
