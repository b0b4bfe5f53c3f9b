/*
 * Fetches the reward notice for a scene on behalf of a red-packet float and hands the float a
 * notice it can show, or null. Each request sends the scene and type, checks the answer, stamps
 * the scene onto the notice and calls back with the same type, so one view can tell apart answers
 * for several floats.
 */
package com.hz.wzsdk.core.presenter;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.window.IRedWindowView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the content modules' timed red-packet floats.
 */
public class BdNewWindowPresenter extends BasePresenter<IRedWindowView> {

    /**
     * Asks the reward notice of the scene ("point#count"); the view gets it, or null when the
     * scene has no reward left (error answer or limit flag 1).
     */
    public void getRewardNoticeInfo(String sceneParam, final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("sceneParam", sceneParam);
        map.put("type", type);
        // The map goes through HttpParamsUtil.getHttpParams to CoreService.rewardNotice; execute
        // subscribes with this observer.
        execute(getService(CoreService.class).rewardNotice(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Records the subscription in mDisposableSet, which belongs to BasePresenter,
                // after the base handling.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error answer yields null here, so getJavaBean is never called on it.
                RewardNoticeBean bean = resultBean.getError() ? null : resultBean.getJavaBean(RewardNoticeBean.class);
                // A notice with limitFlag 1 becomes null, e.g. a scene whose reward count is used
                // up.
                if (bean != null && bean.getLimitFlag() == 1) {
                    bean = null;
                }
                if (bean != null) {
                    // Stamps the caller's sceneParam, since the answer's own value is not used.
                    bean.setSceneParam(sceneParam);
                }
                // The view is called on every successful answer, null included, with the type it
                // asked under.
                view.getNoticeInfo(bean, type);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A transport failure reaches the view as onRequestError, not as a null notice.
                view.onRequestError(msg);
            }
        });
    }
}
