package com.hz.wzsdk.ui.IView.kefu;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.kefu.ContactServiceBean;

/**
 * View of the customer service page: the group, or an error message.
 */
public interface IContactServiceView extends IBaseView {

    /**
     * The customer service group; isStart tells the load on opening the page from a tap.
     */
    void contactServiceSuccess(ContactServiceBean bean, boolean isStart);

    void contactServiceFail(String errorMsg);
}
