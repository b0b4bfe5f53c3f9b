package com.hz.moko.sdk.IView;

import com.hz.moko.sdk.bean.MokoFdCfgBean;
import com.hz.moko.sdk.bean.MokoHomeCfgBean;
import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;

/**
 * The crazy earn (offer wall) home.
 */
public interface IMokoHomeView extends IBaseView {

    /**
     * Only called with non-null info; MokoMainPresenter sends a null info to onError instead.
     */
    void getUserInfoResult(MineInfo data);

    /**
     * A box or lucky bag reward was recorded.
     */
    void updateAppMokoRecord();

    /**
     * The quick entries, or null.
     */
    void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList data);

    /**
     * The video and task boxes config, or null.
     */
    void updateMokoConfig(MokoHomeCfgBean data);

    /**
     * The lucky bag config, or null.
     */
    void updateMokoBagCfg(MokoFdCfgBean data);
}
