package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/**
 * Holder of the app's hidden strings. The project decodes none of them (see README):
 * each value is the data bytes as they stand, no key applied.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
