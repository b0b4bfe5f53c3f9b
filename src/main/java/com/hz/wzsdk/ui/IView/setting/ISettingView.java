/*
 * Settings page view that receives only the user's MineInfo.
 */
package com.hz.wzsdk.ui.IView.setting;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;

public interface ISettingView extends IBaseView {

    void onMineInfoResult(MineInfo mineInfo);
}
