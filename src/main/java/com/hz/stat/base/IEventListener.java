package com.hz.stat.base;

/**
 * Result of one reported event, delivered on the main thread: the server's data on success, the
 * reason on failure.
 */
public interface IEventListener {
    /**
     * val is null when no answer was passed back during the request.
     */
    void onSuccess(String val);

    void onFail(String err);
}
