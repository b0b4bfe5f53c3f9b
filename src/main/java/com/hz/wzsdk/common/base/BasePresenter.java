package com.hz.wzsdk.common.base;

import com.hz.wzsdk.common.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of a view. It keeps the subscriptions of its requests in {@link #mDisposableSet}, which
 * are disposed when the view detaches.
 */
public class BasePresenter<V> {

    protected V view;

    protected CompositeDisposable mDisposableSet = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Disposes the running requests; the presenter stays usable for later ones.
     */
    public void detachView() {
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
}
