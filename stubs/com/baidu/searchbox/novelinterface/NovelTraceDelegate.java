/*
 * Stand-in for Baidu's NovelTraceDelegate: the novel reader's reading and feed events.
 */
package com.baidu.searchbox.novelinterface;

import com.baidu.searchbox.novelinterface.info.NovelInfo;

public interface NovelTraceDelegate {
    void enterReader(NovelInfo novelInfo);

    void quitReader(NovelInfo novelInfo);

    void feedShow(long count);

    void feedQuit(long position);

    void feedDuration(float duration);
}
