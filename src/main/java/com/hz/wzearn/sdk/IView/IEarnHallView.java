package com.hz.wzearn.sdk.IView;

import com.hz.wzearn.sdk.bean.EarnHallItemBean;
import com.hz.wzearn.sdk.bean.EarnHallRewardCfgBean;
import com.hz.wzsdk.common.base.IUserInfoView;

/**
 * The earn hall page.
 */
public interface IEarnHallView extends IUserInfoView {

    /**
     * The reward chances config, or null.
     */
    void getRewardMoreCfg(EarnHallRewardCfgBean bean);

    /**
     * Whether the reward of the type was granted.
     */
    void getRewardMoreRecord(int type, boolean isSuccess);

    /**
     * The earn tasks, or null.
     */
    void updateAppEarnTaskList(EarnHallItemBean bean);
}
