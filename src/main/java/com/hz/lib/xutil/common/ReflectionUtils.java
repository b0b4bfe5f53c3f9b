package com.hz.lib.xutil.common;

/**
 * Reflection helpers.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * A new instance of the named class made through its no-argument constructor.
     */
    public static Object newInstance(String className) throws Exception {
        // Any failure propagates, such as a missing class, no accessible no-argument constructor,
        // or an exception thrown by the constructor.
        return Class.forName(className).newInstance();
    }
}
