package com.hz.lib.xutil.common;

import android.util.SparseArray;
import android.view.View;

/**
 * Tells a fast repeated click apart: a click on the same view or key within the interval of the
 * previous accepted click is a double click.
 */
public final class ClickUtils {

    private static final long DEFAULT_INTERVAL = 1000L;
    /**
     * One entry per view id or key, kept for the life of the process.
     */
    private static final SparseArray<Long> sLastClickTimes = new SparseArray<>();

    private ClickUtils() {
    }

    public static boolean isFastDoubleClick(View view) {
        // Views without an id are keyed by identity hash. Views that share an id share one
        // reference time.
        return isFastDoubleClick(view.getId() == View.NO_ID ? System.identityHashCode(view) : view.getId(), DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(View view, long interval) {
        return isFastDoubleClick(view.getId() == View.NO_ID ? System.identityHashCode(view) : view.getId(), interval);
    }

    public static boolean isFastDoubleClick(int key) {
        return isFastDoubleClick(key, DEFAULT_INTERVAL);
    }

    /**
     * A click that is not a double click becomes the new reference time for its key.
     */
    public static synchronized boolean isFastDoubleClick(int key, long interval) {
        long now = System.currentTimeMillis();
        Long last = sLastClickTimes.get(key);
        // Rejected clicks do not move the reference. With 1000 ms, clicks at 0, 600 and 1100 ms
        // give accepted, rejected, accepted.
        if (last != null && now - last < interval) {
            return true;
        }
        sLastClickTimes.put(key, now);
        return false;
    }
}
