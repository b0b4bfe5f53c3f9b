package com.hz.lib.xutil.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats numbers with a fixed count of decimal places, rounding half up.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String floatToString(float value, int scale) {
        // Goes through the float's decimal text, so 0.125f rounds from "0.125" to "0.13".
        return format(String.valueOf(value), scale);
    }

    /**
     * For example format("0.125", 2) gives "0.13"; text that is not a number is returned as is.
     */
    public static String format(String value, int scale) {
        try {
            // toPlainString avoids exponent form; "1E+3" at scale 0 gives "1000".
            return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
