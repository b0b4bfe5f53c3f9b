/*
 * Callbacks for loading the QQ customer service: the bean on success, otherwise an error message.
 */
package com.hz.wzsdk.ui.IView.kefu;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.kefu.QQContactServiceBean;

public interface IQQContactServiceView extends IBaseView {

    void qqContactServiceSuccess(QQContactServiceBean bean);

    void qqContactServiceFail(String errorMsg);
}
