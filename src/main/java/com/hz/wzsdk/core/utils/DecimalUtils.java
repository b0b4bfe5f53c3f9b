package com.hz.wzsdk.core.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on numbers given as text, so that sums of amounts carry no float
 * rounding.
 */
public class DecimalUtils {

    /**
     * The sum of the two numbers, as plain text (for example "0.1" + "0.2" gives "0.3").
     */
    public static String add(String v1, String v2) {
        // Non-numeric text throws NumberFormatException; null throws NullPointerException.
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }
}
