/*
 * Loads the invite page's two configurations in independent requests: InviteConfigBean through
 * getInviteConfig and ShareConfigBean through getShareConfig. Each answer goes to the view method
 * of the same name, so the two arrive separately. Neither request waits for the other.
 */
package com.hz.wzsdk.ui.presenter.invite;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.ui.IView.invite.IInviteView;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

/**
 * Presenter of the invite page: the invite configuration and the share configuration. The view
 * gets null when either could not be loaded.
 */
public class InvitePresenter extends BasePresenter<IInviteView> {

    /**
     * Sends only the common parameters from getHttpParams(null). The totals and tasks all come
     * from the answer.
     */
    public void getInviteConfig() {
        execute(getService(HzwzService.class).getInviteConfig(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error answer is never parsed, so any body sent along with an error code is
                // dropped and the view sees null.
                view.getInviteConfig(resultBean.getError() ? null : resultBean.getJavaBean(InviteConfigBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getInviteConfig(null);
            }
        });
    }

    /**
     * Uses the invite-specific share endpoint rather than a general share request.
     */
    public void getShareConfig() {
        execute(getService(HzwzService.class).getInviteShareConfig(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                view.getShareConfig(resultBean.getError() ? null : resultBean.getJavaBean(ShareConfigBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getShareConfig(null);
            }
        });
    }
}
