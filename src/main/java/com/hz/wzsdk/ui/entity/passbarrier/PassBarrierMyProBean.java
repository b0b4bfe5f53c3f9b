package com.hz.wzsdk.ui.entity.passbarrier;

import java.io.Serializable;
import java.util.List;

/**
 * The strip of levels around the user's current level, built on the page.
 */
public class PassBarrierMyProBean implements Serializable {

    /**
     * Unlike the other list beans, this one has setters. The page builds the strip itself instead
     * of reading it from an answer.
     */
    private List<MyProBean> list;

    public List<MyProBean> getList() {
        return list;
    }

    public void setList(List<MyProBean> list) {
        this.list = list;
    }

    /**
     * One level: its id and name, whether it is drawn large, and its status (1 in progress,
     * 2 passed).
     */
    public static class MyProBean implements Serializable {
        /**
         * This defaults to false. Set it only on the level that is drawn large.
         */
        private boolean big;
        private int levelId;
        private String levelName;
        /**
         * Status 1 is in progress and 2 is passed. It stays 0, the int default, until set.
         */
        private int status;

        public boolean isBig() {
            return big;
        }

        public void setBig(boolean big) {
            this.big = big;
        }

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
