/*
 * Loads paged invite data from HzwzService and hands each result to the attached
 * IInviteDetailsView. Each method builds a parameter map, wraps it with
 * HttpParamsUtil.getHttpParams, and passes the resulting Observable and an anonymous
 * CommonObserver to execute. Every subscription is added to the shared mDisposableSet. The view
 * callbacks take a parsed bean and a boolean: in the two list loaders the boolean is true exactly
 * when the bean is null, while getInvite passes true in every case. getInviteDetails and getInvite
 * call the same endpoint and differ only in how they treat an empty response.
 */
package com.hz.wzsdk.ui.presenter.invite;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.invite.IInviteDetailsView;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class InviteDetailsPresenter extends BasePresenter<IInviteDetailsView> {

    /**
     * Requests one page of task records for a single invited member. pageSize, pageNum, type and
     * inviteMemberId are put into the map unchanged, with no local range or null check.
     */
    public void getInviteTaskDetails(int pageSize, int pageNum, int type, String inviteMemberId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("type", type);
        map.put("inviteMemberId", inviteMemberId);
        Observable<ResultBean> observable = getService(HzwzService.class).getInviteUserTaskRecord(HttpParamsUtil.getHttpParams(map));
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Records the subscription in the presenter's shared set, so it is tracked with
                // the other pending requests.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    InviteApprentTaskBean bean = resultBean.getJavaBean(InviteApprentTaskBean.class);
                    // A missing bean, a missing list and an empty list all collapse to
                    // getInviteTaskDetails(null, true). For example, a page with 0 records gives
                    // the view the same signal as an unparsable body.
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        view.getInviteTaskDetails(bean, false);
                    } else {
                        view.getInviteTaskDetails(null, true);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Transport failures are reported the same way as an empty page: null with true.
                view.getInviteTaskDetails(null, true);
            }
        };
        execute(observable, observer);
    }

    /**
     * Loads one page of invite records filtered by type. The same type is written back onto the
     * returned bean, so the view can tell which filter produced it.
     */
    public void getInviteDetails(int pageSize, int pageNum, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("type", type);
        Observable<ResultBean> observable = getService(HzwzService.class).getInviteDetails(HttpParamsUtil.getHttpParams(map));
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    InviteRecordListBean bean = resultBean.getJavaBean(InviteRecordListBean.class);
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        // selectType is set only after the non-empty check, because the empty path
                        // passes null and has no bean to tag.
                        bean.setSelectType(type);
                        view.getInviteDetails(bean, false);
                    } else {
                        view.getInviteDetails(null, true);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getInviteDetails(null, true);
            }
        };
        execute(observable, observer);
    }

    /**
     * Uses the same endpoint as getInviteDetails, but accepts any non-null bean, including one
     * with an empty or missing list. The second argument is true whether or not records came back.
     */
    public void getInvite(int pageSize, int pageNum, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("type", type);
        Observable<ResultBean> observable = getService(HzwzService.class).getInviteDetails(HttpParamsUtil.getHttpParams(map));
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    InviteRecordListBean bean = resultBean.getJavaBean(InviteRecordListBean.class);
                    if (bean != null) {
                        // Tags the bean with the requested type, as getInviteDetails does, before
                        // handing it to the same view callback.
                        bean.setSelectType(type);
                        view.getInviteDetails(bean, true);
                    } else {
                        view.getInviteDetails(null, true);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getInviteDetails(null, true);
            }
        };
        execute(observable, observer);
    }
}
