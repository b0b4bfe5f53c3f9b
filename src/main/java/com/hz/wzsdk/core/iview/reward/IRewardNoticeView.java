package com.hz.wzsdk.core.iview.reward;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;

/**
 * A reward notice dialog, as RewardNoticePresenter reports to it.
 */
public interface IRewardNoticeView extends IBaseView {

    /**
     * The claimed reward.
     */
    void onResult(BonusResultBean bean);

    /**
     * RewardNoticePresenter stores the bean on RewardNoticeDialog before calling this, and never
     * calls this with null.
     */
    void onWithdrawalPageDataResult(WithdrawalConfigBean bean);
}
