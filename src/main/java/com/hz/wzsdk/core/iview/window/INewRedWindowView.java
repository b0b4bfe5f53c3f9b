package com.hz.wzsdk.core.iview.window;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.window.SuspendInfo;

/**
 * A view of the newcomer red-packet float.
 */
public interface INewRedWindowView extends IBaseView {

    /**
     * RewardNoticePresenter never calls this with null. Request errors go to the base view's
     * callbacks instead.
     */
    void getSuspendInfo(SuspendInfo info);
}
