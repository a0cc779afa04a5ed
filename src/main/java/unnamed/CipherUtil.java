/*
 * Converts strings to and from Base64 text by way of LZ compression. encryptToBase64 encodes a
 * string with a charset name from StringDecoder, compresses the bytes through encrypt and
 * Base64-encodes them; decryptFromBase64 undoes those steps in reverse order. No key or shared
 * state is kept, so each method stands alone, and each one times itself.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.base.utils.LzCompressor;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CipherUtil {
    /**
     * The result comes from LzCompressor.compress with a second argument of 1, and decrypt
     * reverses it through LzCompressor.decompress.
     */
    public static byte[] encrypt(byte[] data) {
        long startTime = System.currentTimeMillis();
        byte[] bs = LzCompressor.compress(data, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bs;
    }

    public static byte[] decrypt(byte[] encrypted) {
        long startTime = System.currentTimeMillis();
        byte[] bs = LzCompressor.decompress(encrypted);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bs;
    }

    public static String encryptToBase64(String data) {
        long startTime = System.currentTimeMillis();
        String sign = null;
        try {
            // A null data throws NullPointerException here, while an unsupported charset name
            // lands in the catch below.
            sign = Base64.encodeToString(encrypt(data.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374395L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A charset failure yields null, not an exception, so callers must check for null.
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sign;
    }

    public static String decryptFromBase64(String base64EncryptedData) {
        long startTime = System.currentTimeMillis();
        String dataStr = null;
        try {
            // Base64.DEFAULT matches the flag used when encoding, and malformed input makes
            // Base64.decode throw IllegalArgumentException, which is not caught here.
            byte[] dataBytes = decrypt(Base64.decode(base64EncryptedData, Base64.DEFAULT));
            dataStr = new String(dataBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374395L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dataStr;
    }

    public static void printDecoded(String[] args) {
        long startTime = System.currentTimeMillis();
        final String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        // This prints the round-trip result for a built-in encoded string.
        System.out.println(decryptFromBase64(s));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
