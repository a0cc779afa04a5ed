package com.telmeno.core.base.utils;

import java.util.UUID;

/**
 * Base information of a request: a new unique id each time (the request id of statistics and bidding requests).
 */
public final class BaseUtils {
    private BaseUtils() {
    }

    public static String getInfo() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
