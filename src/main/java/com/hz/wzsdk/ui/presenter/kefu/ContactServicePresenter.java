/*
 * Requests the customer service configuration for a type and reports either a ContactServiceBean
 * or a failure message to the view. Unlike the presenters built on RequestObserver, it uses a
 * CommonObserver and stores the subscription itself.
 */
package com.hz.wzsdk.ui.presenter.kefu;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.kefu.IContactServiceView;
import com.hz.wzsdk.ui.entity.kefu.ContactServiceBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the customer service group of the type.
 */
public class ContactServicePresenter extends BasePresenter<IContactServiceView> {

    /**
     * isStart is handed back to the view to tell the load on opening the page from a tap.
     */
    public void customerCfg(final boolean isStart, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        execute(getService(HzwzService.class).customerCfg(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adds the subscription to the base class's mDisposableSet, so it is held with the
                // presenter's other subscriptions. Without this line, the request would be missing
                // from that set.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // Only the error flag is checked. A parse that yields null still goes to
                    // contactServiceSuccess, together with isStart.
                    view.contactServiceSuccess(resultBean.getJavaBean(ContactServiceBean.class), isStart);
                } else {
                    // Error answers and failed requests share contactServiceFail. The first passes
                    // the server message, the second the failure message.
                    view.contactServiceFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.contactServiceFail(msg);
            }
        });
    }
}
