package com.hz.wzsdk.common.base;

/**
 * Base of the views that presenters report to.
 */
public interface IBaseView {

    /**
     * A request answered with an error message.
     */
    void onError(String msg);

    /**
     * A request that could not be completed.
     */
    void onRequestError(String msg);

    /**
     * A request that failed for lack of network; the view tells the user.
     */
    void onToast();
}
