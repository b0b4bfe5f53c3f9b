package com.hz.lib.xutil.common;

import java.util.Collection;
import java.util.Map;

/**
 * Object helpers.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * True for null, an empty char sequence, an empty collection, map or array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Other objects are never empty. Arrays of any element type, primitive ones included, are
        // measured through reflection.
        return obj.getClass().isArray() && java.lang.reflect.Array.getLength(obj) == 0;
    }
}
