/*
 * An RxJava Observer base for HTTP calls that turns events into onSuccess and onFail hooks, which
 * subclasses override. onNext parses the result's text as JSON. A specific code value starts a
 * throttled background user request, and the result is then passed to onSuccess. onError maps the
 * throwable type to an ExceptionReason, and onException turns that into a fixed message for
 * onFail. The Disposable kept from onSubscribe is disposed after an error or completion.
 */
package com.hz.wzsdk.common.http;

import com.google.gson.JsonParseException;
import com.hz.sdk.core.task.TaskManager;
import com.hz.stat.bll.active.UserManager;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.UrlReportUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class CommonObserver<T> implements Observer<T>, HttpResponse<T> {

    private static final String TAG = "CommonObserver";
    /**
     * Starts at 0, so the first refresh in each observer passes the 3000 ms check; the throttle is
     * per instance, not shared.
     */
    private long lastRefreshTime;

    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(T t) {
        try {
            UrlReportUtils.reportError();
            // A result whose text is not JSON throws JSONException, which is caught, and onSuccess
            // is still called.
            JSONObject jsonObject = new JSONObject(t.toString());
            if (jsonObject.has("code")) {
                if ("100001".equals(jsonObject.optString("code", "0000"))) {
                    refreshToken();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs whether or not the JSON check succeeded or triggered a refresh.
        onSuccess(t);
    }

    private void refreshToken() {
        // 防止频繁的调起token请求
        if (System.currentTimeMillis() - lastRefreshTime < 3000) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();

        // The request runs off the calling thread as a single task, so onNext is not blocked
        // before onSuccess.
        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                UserManager.getInstance().request(null);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.i(TAG, "HTTP onError1 ==>" + e.getMessage());
        // Checks are ordered: HTTP status errors first. SocketTimeoutException is an
        // InterruptedIOException, so timeouts map to CONNECT_TIMEOUT.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            httpException.response().errorBody(); //得到错误返回体
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        // The subscription is released after reporting the failure, so the subclass's onFail runs
        // first.
        if ((disposable != null) && (!disposable.isDisposed())) {
            disposable.dispose();
        }
    }

    /**
     * 请求成功
     *
     * @param result 返回的数据
     */
    @Override
    public void onSuccess(T result) {

    }

    /**
     * 请求失败
     *
     * @param errorMsg 错误信息
     */
    @Override
    public void onFail(String errorMsg) {

    }

    @Override
    public void onComplete() {
        if ((disposable != null) && (!disposable.isDisposed())) {
            disposable.dispose();
        }
        LogUtils.i(TAG, "onCompleted被调用了");
    }

    /**
     * 请求异常
     *
     * @param reason 异常原因
     */
    public void onException(ExceptionReason reason) {
        // CONNECT_ERROR and BAD_NETWORK give the same message, and UNKNOWN_ERROR reaches the
        // default branch.
        switch (reason) {
            case CONNECT_ERROR:
                onFail("无法连接网络，请检查网络");
                break;

            case CONNECT_TIMEOUT:
                onFail("连接超时");
                break;

            case BAD_NETWORK:
                onFail("无法连接网络，请检查网络");
                break;

            case PARSE_ERROR:
                onFail("解析数据失败");
                break;

            default:
                onFail("未知错误");
        }
    }

    /**
     * 请求网络失败原因
     */
    public enum ExceptionReason {
        PARSE_ERROR,//解析错误
        BAD_NETWORK,//网络问题
        CONNECT_ERROR,//连接错误
        CONNECT_TIMEOUT,//连接超时
        UNKNOWN_ERROR,//未知错误
    }

}
