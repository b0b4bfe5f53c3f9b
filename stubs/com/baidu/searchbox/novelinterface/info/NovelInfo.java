/*
 * Stand-in for Baidu's NovelInfo: the book a reader event is about, with the time read in seconds.
 */
package com.baidu.searchbox.novelinterface.info;

public class NovelInfo {
    public long readerDuration;
}
