/*
 * Describes function entries: FuncInletBean holds what one entry shows (title, name, icon) and the
 * function it opens (funcType, funcOpt, funcParam), and FuncInletBeanList groups the entries of
 * one place. The outer class has no fields of its own and only namespaces the two nested types,
 * which other beans such as NovelGiftCfgBean use directly.
 */
package com.hz.wzsdk.core.entity.quick;

import java.io.Serializable;
import java.util.List;

/**
 * Function entries (enter/list).
 */
public class FuncInletListBean implements Serializable {

    /**
     * A function entry: what it shows and the function it opens.
     */
    public static class FuncInletBean implements Serializable {
        /**
         * Every field but funcParam has a setter, so a caller can rewrite an entry's label, icon
         * and target type and option in place.
         */
        private String title;
        private String name;
        private String iconPath;
        private int funcType;
        private String funcOpt;
        private String funcParam;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public int getFuncType() {
            return funcType;
        }

        public void setFuncType(int funcType) {
            this.funcType = funcType;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public void setFuncOpt(String funcOpt) {
            this.funcOpt = funcOpt;
        }

        /**
         * funcParam has a getter only, so it keeps whatever the entry was filled with.
         */
        public String getFuncParam() {
            return funcParam;
        }
    }

    /**
     * The entries of a place.
     */
    public static class FuncInletBeanList implements Serializable {
        /**
         * Null until filled; the language gives no empty list by default, so check before
         * iterating.
         */
        private List<FuncInletBean> funcList;

        public List<FuncInletBean> getFuncList() {
            return funcList;
        }
    }
}
