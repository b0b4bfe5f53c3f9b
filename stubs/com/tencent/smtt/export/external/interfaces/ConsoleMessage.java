/*
 * Stand-in for Tencent X5's console message: the text of a message the page wrote to its console
 * (handed on from android.webkit.ConsoleMessage).
 */
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    /**
     * Only the text is carried here; X5's console message also gives level, source id and line
     * number.
     */
    String message();
}
