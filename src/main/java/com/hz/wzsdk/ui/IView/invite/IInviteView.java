package com.hz.wzsdk.ui.IView.invite;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

/**
 * View of the invite page; the two configurations arrive separately and either may be null.
 */
public interface IInviteView extends IBaseView {

    /**
     * The invite configuration; null when it could not be loaded.
     */
    void getInviteConfig(InviteConfigBean bean);

    /**
     * The invite share configuration; null when it could not be loaded.
     */
    void getShareConfig(ShareConfigBean shareConfigBean);
}
