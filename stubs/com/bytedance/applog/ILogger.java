/*
 * Stand-in for Ranger AppLog's ILogger: where AppLog writes its log lines.
 */
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
