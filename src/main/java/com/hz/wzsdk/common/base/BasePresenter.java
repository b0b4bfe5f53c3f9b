package com.hz.wzsdk.common.base;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of a view. It keeps the subscriptions of its requests in {@link #mDisposableSet}, which
 * are disposed when the view detaches.
 */
public class BasePresenter<V> {

    protected V view;

    /**
     * Subscriptions land here through RequestObserver.onSubscribe, so detachView can stop them.
     */
    protected CompositeDisposable mDisposableSet = new CompositeDisposable();

    /**
     * Observer of a request of this presenter: its subscription is disposed with the view, and a
     * failure goes to {@link #onRequestFail}.
     */
    protected abstract class RequestObserver extends CommonObserver<ResultBean> {
        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            // Only observers built on RequestObserver are tracked; a plain Observer passed to
            // execute outlives the view.
            mDisposableSet.add(d);
        }

        @Override
        public void onFail(String msg) {
            // Keeps CommonObserver's own failure handling before reporting to the presenter.
            super.onFail(msg);
            onRequestFail(msg);
        }
    }

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Disposes the running requests; the presenter stays usable for later ones.
     */
    public void detachView() {
        // clear, not dispose: a disposed CompositeDisposable would dispose every later
        // subscription at once, so requests after a reattach would never run.
        mDisposableSet.clear();
    }

    protected <S> S getService(Class<S> service) {
        return HttpClient.INSTANCE.getService(service);
    }

    /**
     * Runs the request on the io scheduler and delivers its answer on the main thread.
     */
    protected <T> void execute(Observable<T> observable, Observer<T> observer) {
        HttpClient.INSTANCE.execute(observable, observer);
    }

    /**
     * A request of a {@link RequestObserver} failed; presenters whose views show it override this.
     */
    protected void onRequestFail(String msg) {
    }

    /**
     * Loads the user's info for {@link #onMineInfo}; a failed request goes to {@link #onMineInfoFail}.
     */
    public void getMineInfo() {
        execute(getService(CoreService.class).getUserInfo(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // An error answer is not a failure here: it reaches onMineInfo with null info and
                // the answer's message.
                onMineInfo(result.getError() ? null : result.getJavaBean(MineInfo.class), result.getMsg());
            }

            @Override
            public void onFail(String msg) {
                // Replaces RequestObserver.onFail, so the failure reaches onRequestFail only
                // through onMineInfoFail's default.
                onMineInfoFail(msg);
            }
        });
    }

    /**
     * The user's info, or null with the answer's message.
     */
    protected void onMineInfo(MineInfo info, String msg) {
    }

    /**
     * The user's info could not be requested; by default as any failed request.
     */
    protected void onMineInfoFail(String msg) {
        onRequestFail(msg);
    }

    /**
     * Loads the quick entries of the category for {@link #onQuickFunc}; an error answer or a failed
     * request goes to {@link #onQuickFuncFail}.
     */
    protected void getQuickFunc(String cateKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("cateKey", cateKey);
        execute(getService(CoreService.class).funcEntry(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // An error answer and a failed request end in the same callback, with the message
                // of each.
                if (result.getError()) {
                    onQuickFuncFail(result.getMsg());
                } else {
                    onQuickFunc(result.getJavaBean(FuncInletListBean.FuncInletBeanList.class));
                }
            }

            @Override
            public void onFail(String msg) {
                // Replaces RequestObserver.onFail, so onRequestFail is not called for this
                // request.
                onQuickFuncFail(msg);
            }
        });
    }

    /**
     * The quick entries, or null.
     */
    protected void onQuickFunc(FuncInletListBean.FuncInletBeanList list) {
    }

    /**
     * The quick entries could not be loaded; by default as no entries.
     */
    protected void onQuickFuncFail(String msg) {
        // Subclasses that override only onQuickFunc must treat null as no entries.
        onQuickFunc(null);
    }
}
