package com.hz.wzsdk.core.bll;

/**
 * Dynamic launcher shortcuts of the app.
 */
public class DynamicShortCutsHelper {

    /**
     * One launcher shortcut: its place in the list, icon and title, and the function option (with
     * its parameter) it opens.
     */
    public static class ShortCutBean {
        /**
         * Each setter returns this, so a bean is built in one chained expression. No value is
         * checked, and null strings are kept as given.
         */
        private int order;
        private int iconResId;
        private String shortTitle;
        /**
         * opt names the function to open and param is its argument. They are stored unchanged.
         */
        private String opt;
        private String param;

        public ShortCutBean setOrder(int order) {
            this.order = order;
            return this;
        }

        public ShortCutBean setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public ShortCutBean setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
            return this;
        }

        public ShortCutBean setOpt(String opt) {
            this.opt = opt;
            return this;
        }

        public ShortCutBean setParam(String param) {
            this.param = param;
            return this;
        }
    }
}
