package com.hz.wzsdk.common.http;

/**
 * Outcome of an HTTP request: the answer, or a message for the user.
 */
public interface HttpResponse<T> {

    void onSuccess(T result);

    /**
     * Called instead of onSuccess, with text fit to show to the user.
     */
    void onFail(String errorMsg);
}
