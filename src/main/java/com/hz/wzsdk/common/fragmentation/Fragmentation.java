package com.hz.wzsdk.common.fragmentation;

import com.hz.wzsdk.common.fragmentation.helper.ExceptionHandler;

/**
 * Global settings of the SDK's fragment navigation, installed once through {@link #builder()}.
 */
public class Fragmentation {

    /** No fragment stack is shown. */
    public static final int NONE = 0;
    /** The fragment stack is logged after each navigation step (shake mode). */
    public static final int SHAKE = 1;
    /** The fragment stack is logged after each navigation step (bubble mode). */
    public static final int BUBBLE = 2;

    /**
     * volatile so that a thread passing the unlocked null check in getDefault sees a fully built
     * instance.
     */
    private static volatile Fragmentation INSTANCE;

    private final boolean debug;
    private final int mode;
    private final ExceptionHandler handler;

    private Fragmentation(FragmentationBuilder builder) {
        debug = builder.debug;
        mode = builder.mode;
        handler = builder.handler;
    }

    public static Fragmentation getDefault() {
        // Without an earlier install() the defaults apply: debug off, mode NONE and no handler, so
        // every transaction failure is thrown on.
        if (INSTANCE == null) {
            synchronized (Fragmentation.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Fragmentation(new FragmentationBuilder());
                }
            }
        }
        return INSTANCE;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public boolean isDebug() {
        return debug;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Passes a transaction failure to the installed handler. Without a handler, or in debug mode,
     * the exception is thrown on.
     */
    void handleException(RuntimeException e) {
        if (handler == null || debug) {
            throw e;
        }
        handler.onException(e);
    }

    public static class FragmentationBuilder {
        private boolean debug;
        /**
         * The value is not checked; any mode other than NONE turns on stack logging when debug is
         * set.
         */
        private int mode = NONE;
        private ExceptionHandler handler;

        /**
         * @param mode {@link #NONE}, {@link #SHAKE} or {@link #BUBBLE}
         */
        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Makes these settings the global ones and returns them.
         */
        public Fragmentation install() {
            // Replaces any instance getDefault already created. Code that read the old settings,
            // such as a SupportActivity already created, keeps them.
            synchronized (Fragmentation.class) {
                INSTANCE = new Fragmentation(this);
                return INSTANCE;
            }
        }
    }
}
