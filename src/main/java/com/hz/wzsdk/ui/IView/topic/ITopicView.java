package com.hz.wzsdk.ui.IView.topic;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;

/**
 * View of the topic list, fed page by page.
 */
public interface ITopicView extends IBaseView {

    /**
     * A page of topics; null when there is none, hasNoMore when the list has ended.
     */
    void topicResult(TopicListBean bean, boolean hasNoMore);
}
