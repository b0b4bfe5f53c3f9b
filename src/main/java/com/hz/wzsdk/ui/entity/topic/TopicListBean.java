/*
 * Holds one page of topics. CullingPresenter requests page 1 with ten items. Each TopicBean
 * extends AdAdapterBean. It has setters for its id, image and texts but only a getter for hasAd.
 */
package com.hz.wzsdk.ui.entity.topic;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of topics.
 */
public class TopicListBean implements Serializable {

    private List<TopicBean> list;

    public List<TopicBean> getList() {
        return list;
    }

    /**
     * One topic: its id, picture, title and description; hasAd marks an ad slot.
     */
    public static class TopicBean extends AdAdapterBean {
        private int topicId;
        private String imgPath;
        private String title;
        private String description;
        /**
         * Defaults to false. With no setter, it changes only when the bean is built from data.
         */
        private boolean hasAd;

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Uses the is-prefixed boolean getter form. The result is isHasAd because the field itself
         * is called hasAd.
         */
        public boolean isHasAd() {
            return hasAd;
        }
    }
}
