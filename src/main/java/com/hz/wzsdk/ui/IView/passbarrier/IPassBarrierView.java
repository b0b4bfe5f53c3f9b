/*
 * Declares update callbacks, beyond IBaseView, for checkpoint config and for the checkpoint
 * record, which arrives as a loosely typed map plus a withdrawal-limit string. Further callbacks
 * deliver a gold reward amount, the reward list and user info.
 */
package com.hz.wzsdk.ui.IView.passbarrier;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.ui.entity.passbarrier.PassBarrierCfgBean;
import com.hz.wzsdk.ui.entity.passbarrier.PassBarrierRewardBean;

import java.util.Map;

public interface IPassBarrierView extends IBaseView {
    void updateCheckPointCfg(PassBarrierCfgBean passBarrierCfgBean);

    void updateCheckPointRecord(Map<String, Object> map, String withdrawLimit);

    void updateCheckPointReward(int gold);

    void updateCheckPointRewardList(PassBarrierRewardBean passBarrierRewardBean);

    void updateUserInfo(MineInfo mInfo);
}
