/*
 * Date and duration helpers that use the device's default calendar and locale.
 */
package com.hz.sdk.core.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Day checks and durations.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        // Compares calendar year and day of year in the default time zone, so it tests the local
        // date, not the last 24 hours.
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String second2Time(long seconds) {
        // Negative input is shown as zero; e.g. 3725 gives "01:02:05" and 125 gives "02:05".
        long s = Math.max(seconds, 0);
        if (s >= 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60);
    }
}
