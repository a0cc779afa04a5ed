package com.telmeno.core.encode;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Encoding of the SDK's request bodies and the signature of its request headers. The body cipher's key is not in
 * the sources, so {@link #encode}/{@link #decode} apply none (the body goes as it stands, like the app's string
 * decoders); {@link #sign} is the MD5 of the header's {@code key=value} pairs in key order, joined with '&'.
 */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String encode(String data) {
        return data;
    }

    public static String decode(String data) {
        return data;
    }

    public static String sign(JSONObject params) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder joined = new StringBuilder();
        for (String key : keys) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(key).append('=').append(params.opt(key));
        }
        return md5(joined.toString());
    }

    static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
