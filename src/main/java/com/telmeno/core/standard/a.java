package com.telmeno.core.standard;

/** (Obfuscated name kept.) Twin of {@link StandardInfo}. */
public final class a {
    private a() {
    }

    public static String b() {
        return StandardInfo.getInfo();
    }
}
