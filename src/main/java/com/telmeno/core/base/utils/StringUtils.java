package com.telmeno.core.base.utils;

/**
 * {@link StringUtil} under the name the Kuaishou bidding client uses.
 */
public final class StringUtils extends StringUtil {
    private StringUtils() {
    }

    public static String safeValue(String value) {
        return safe(value);
    }
}
