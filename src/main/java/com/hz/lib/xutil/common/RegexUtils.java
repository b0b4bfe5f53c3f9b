package com.hz.lib.xutil.common;

import java.util.regex.Pattern;

/**
 * Pattern checks on text.
 */
public final class RegexUtils {

    private static final Pattern URL = Pattern.compile("[a-zA-Z]+://[^\\s]*");
    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");

    private RegexUtils() {
    }

    public static boolean isURL(CharSequence input) {
        return input != null && URL.matcher(input).matches();
    }

    /**
     * True when the text is one or more digits.
     */
    public static boolean isNumeric(CharSequence input) {
        // ASCII digits only: no sign or decimal point, and empty text is false.
        return input != null && NUMERIC.matcher(input).matches();
    }
}
