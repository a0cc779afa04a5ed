package com.telmeno.core.base.utils;

/**
 * A string that may be null, made safe for setters that refuse null (protobuf builders): null becomes "".
 * Other names: {@link StringUtils#safeValue}, {@link ProtoValueUtils#of}.
 */
public class StringUtil {
    protected StringUtil() {
    }

    public static String safe(String value) {
        return value == null ? "" : value;
    }
}
