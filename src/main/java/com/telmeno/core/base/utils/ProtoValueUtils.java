package com.telmeno.core.base.utils;

/**
 * {@link StringUtil} under the name the bidding client uses for protobuf values.
 */
public final class ProtoValueUtils extends StringUtil {
    private ProtoValueUtils() {
    }

    public static String of(String value) {
        return safe(value);
    }
}
