package com.hz.wzsdk.core.iview.nodes;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;

/**
 * The daily task page, as NodesDailyPresenter reports to it.
 */
public interface INodesDailyView extends IBaseView {

    void getUserInfoResult(MineInfo mineInfo);

    /**
     * Called instead of getUserInfoResult when the user info cannot be loaded.
     */
    void getUserInfoFailed();

    void updateDailyTask(DailyOrAchieveListBean listBean);

    /**
     * A finished task was reported.
     */
    void onReportReward();
}
