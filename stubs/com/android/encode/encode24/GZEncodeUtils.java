package com.android.encode.encode24;

/**
 * Stand-in for the vendor library com.android.encode.encode24.GZEncodeUtils (not served by any registry), which
 * encodes (aEn3) and decodes (aDe3) the bodies the app exchanges with its server. The stand-in applies no encoding:
 * both return the text as it is, so the local server stand-in reads and writes plain JSON.
 */
public final class GZEncodeUtils {
    private GZEncodeUtils() {
    }

    public static String aEn3(String text) {
        return text;
    }

    public static String aDe3(String text) {
        return text;
    }
}
