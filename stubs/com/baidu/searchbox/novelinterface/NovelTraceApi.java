/*
 * Stand-in for Baidu's NovelTraceApi: keeps the delegate that the novel reader (FBReader) tells its events to.
 */
package com.baidu.searchbox.novelinterface;

public class NovelTraceApi {
    private static NovelTraceDelegate sDelegate;

    public static void setTraceDelegate(NovelTraceDelegate delegate) {
        sDelegate = delegate;
    }

    public static NovelTraceDelegate getTraceDelegate() {
        return sDelegate;
    }
}
