/*
 * Formats instants and durations, and tests whether an instant falls on the current day, using the
 * default locale and the default time zone through SimpleDateFormat and Calendar. The pattern
 * overloads build a new SimpleDateFormat on every call, while the DateFormat overloads use the
 * caller's instance. The shared yyyyMMdd field gives each thread its own formatter, because a
 * SimpleDateFormat keeps mutable state while it formats. The duration helpers split a count of
 * seconds into hours, minutes and seconds with integer division.
 */
package com.hz.lib.xutil.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting and day checks, in the device's time zone.
 */
public final class DateUtils {

    /**
     * "yyyy-MM-dd", one instance per thread.
     */
    public static final ThreadLocal<DateFormat> yyyyMMdd = new ThreadLocal<DateFormat>() {
        // Runs once per thread, on that thread's first get(); later calls on the same thread reuse
        // the instance.
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };

    private DateUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    public static String millis2String(long millis, String pattern) {
        return millis2String(millis, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String date2String(Date date, String pattern) {
        return date2String(date, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * The parsed date, or null when the text does not match the format.
     */
    public static Date string2Date(String time, DateFormat format) {
        try {
            // Parsing starts at the beginning of the text, and any trailing text after a match is
            // ignored; a ParseException becomes null.
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isToday(Date date) {
        // A null date gives false instead of throwing.
        return date != null && isToday(date.getTime());
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        // Both fields are needed, because the same day of the year recurs every year; both
        // calendars use the default time zone.
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on; 75 gives "01:15".
     */
    public static String second2Time(long seconds) {
        // A negative duration is shown as "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, so the result is
        // "01:02:05".
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    /**
     * A duration in milliseconds in the form of second2Time.
     */
    public static String millis2StringLow(long millis) {
        // The division truncates, so 1999 ms counts as 1 second and gives "00:01".
        return second2Time(millis / 1000);
    }

    /**
     * A duration in seconds in words: "2小时", "1小时30分钟", "10分钟", "45秒".
     */
    public static String secondToKindlyTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (minutes > 0) {
            sb.append(minutes).append("分钟");
        }
        // A zero duration still gives "0秒", since the builder is empty at this point. Negative
        // input is not clamped, so -5 gives "-5秒".
        if (secs > 0 || sb.length() == 0) {
            sb.append(secs).append("秒");
        }
        return sb.toString();
    }
}
