package com.telmeno.core.base.utils;

import java.util.UUID;

/** The id of the current app session: made once per process start, carried by every statistics event. */
public final class SessionUtils {
    private static final String SESSION_ID = UUID.randomUUID().toString().replace("-", "");

    private SessionUtils() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
