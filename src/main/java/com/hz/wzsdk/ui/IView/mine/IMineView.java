package com.hz.wzsdk.ui.IView.mine;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;

/**
 * View of the "mine" page.
 */
public interface IMineView extends IBaseView {

    /**
     * The user's info alone, apart from the full page load.
     */
    void onMineInfoResult(MineInfo info);

    /**
     * The banner entries; null when there are none.
     */
    void onMineBannerResult(FuncInletListBean.FuncInletBeanList bannerList);

    /**
     * Whether unread messages wait.
     */
    void showPoint(boolean isShow);

    /**
     * The page loaded: the user's info and the top and common-use entries (null when missing).
     */
    void onMinePageDataResult(MineInfo mineInfo, FuncInletListBean.FuncInletBeanList topFunction, FuncInletListBean.FuncInletBeanList midFunction);

    /**
     * The full page load failed; the single results above arrive separately.
     */
    void onMinePageError();
}
