package com.telmeno.core.base.services;

/**
 * {@link ServiceManager} under its obfuscated name: {@code a.a(Class)} is {@code getService}.
 */
public final class a extends ServiceManager {
    private a() {
    }

    public static <T> T a(Class<T> type) {
        return getService(type);
    }
}
