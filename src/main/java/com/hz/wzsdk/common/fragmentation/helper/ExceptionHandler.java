package com.hz.wzsdk.common.fragmentation.helper;

/**
 * Receives the exceptions that fragment transactions throw (for example a commit after the host
 * saved its state), so they can be reported instead of ending the app.
 */
public interface ExceptionHandler {
    /**
     * Gets the IllegalStateExceptions of commits and pops, and only while debug mode is off.
     */
    void onException(Exception e);
}
