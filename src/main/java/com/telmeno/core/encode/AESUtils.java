package com.telmeno.core.encode;

/**
 * The SDK's AES encryption of request values. The SDK's AES key is not in the sources: as with the app's string
 * decoders (see DEVELOPERS.md / README), no key is applied and the value goes out as it stands.
 */
public final class AESUtils {
    private AESUtils() {
    }

    public static String encrypt(String data) {
        return data;
    }
}
