package com.telmeno.core.base.net;

/** Obfuscated name of {@link NetUrlUtils}: {@code f()} is the host, {@code a(host, service, path)} the URL. */
public class i extends NetUrlUtils {

    public static String f() {
        return getHost();
    }

    public static String a(String host, String service, String path) {
        return getUrl(host, service, path);
    }
}
