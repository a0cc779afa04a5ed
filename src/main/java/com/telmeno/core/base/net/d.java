package com.telmeno.core.base.net;

/** Obfuscated name of {@link NetCallback}: {@code a(T)} on success, {@code a(String)} on failure. */
public interface d<T> {
    void a(T result);

    void a(String message);
}
