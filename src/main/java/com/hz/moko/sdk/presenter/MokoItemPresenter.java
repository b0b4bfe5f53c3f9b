/*
 * Asks the server for the crazy earn tasks of one type and passes the bean to the view. Both an
 * error result and a failed request give the view null, which MokoHomeItemFragment shows as its
 * empty view.
 */
package com.hz.moko.sdk.presenter;

import com.hz.moko.sdk.IView.IMokoItemView;
import com.hz.wzearn.sdk.bean.EarnHallItemBean;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the crazy earn tasks of one type.
 */
public class MokoItemPresenter extends BasePresenter<IMokoItemView> {

    public void getMokoTaskList(String type) {
        Map<String, Object> map = new HashMap<>();
        // type is the string the item fragment got in its arguments, sent unchanged.
        map.put("type", type);
        execute(getService(CoreService.class).getAppMokoTaskList(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                view.updateMokoTaskList(result.getError() ? null : result.getJavaBean(EarnHallItemBean.class));
            }

            @Override
            public void onFail(String msg) {
                // A failed request also gives null, so the view never waits without an answer.
                view.updateMokoTaskList(null);
            }
        });
    }
}
