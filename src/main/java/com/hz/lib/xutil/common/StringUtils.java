/*
 * Checks emptiness and content equality and accepts null.
 */
package com.hz.lib.xutil.common;

/**
 * String helpers that accept null.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        // Compares by content through toString, so a String and a StringBuilder with the same
        // characters are equal; null equals only null.
        return a != null && b != null && a.toString().equals(b.toString());
    }
}
