package com.hz.moko.sdk.IView;

import com.hz.wzearn.sdk.bean.EarnHallItemBean;
import com.hz.wzsdk.common.base.IBaseView;

/**
 * The crazy earn tasks of one type.
 */
public interface IMokoItemView extends IBaseView {

    /**
     * The tasks, or null.
     */
    void updateMokoTaskList(EarnHallItemBean data);
}
