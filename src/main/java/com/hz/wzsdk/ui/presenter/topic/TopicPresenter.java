/*
 * Fetches one page of topics by page size and number and gives the view either a non-empty page
 * with the flag false, or null with the flag true.
 */
package com.hz.wzsdk.ui.presenter.topic;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.topic.ITopicView;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads pages of topics.
 */
public class TopicPresenter extends BasePresenter<ITopicView> {

    /**
     * One page of topics; the view gets null and "no more" when the page is empty or could not be
     * loaded.
     */
    public void obtainTopicList(int pageSize, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        execute(getService(HzwzService.class).getTopicList(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription joins the presenter's mDisposableSet with its other requests.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An erring answer becomes a null bean, so it takes the same branch as an empty
                // page.
                TopicListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(TopicListBean.class);
                // For example, an answer without error whose list has 0 items yields null and
                // true, just like a failed request.
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    view.topicResult(bean, false);
                } else {
                    view.topicResult(null, true);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request reaches the view as the end of the list, with no message.
                view.topicResult(null, true);
            }
        });
    }
}
