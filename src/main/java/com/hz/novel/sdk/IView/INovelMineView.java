package com.hz.novel.sdk.IView;

import com.hz.wzsdk.common.base.IUserInfoView;
import com.hz.wzsdk.core.entity.novel.NovelGiftCfgBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;

/**
 * The novel pages.
 */
public interface INovelMineView extends IUserInfoView {

    /**
     * The quick entries, or null.
     */
    void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList listBean);

    /**
     * The reading boxes config, or null.
     */
    void getNovelGiftCfg(NovelGiftCfgBean bean);
}
