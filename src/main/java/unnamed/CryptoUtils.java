/*
 * Symmetric encrypt and decrypt helpers that use the bytes of a 16-character key as a
 * SecretKeySpec, with the algorithm and transformation names decoded at runtime. encrypt returns
 * the cipher output as Base64 without line wraps, and decrypt decodes that Base64 before
 * deciphering. Both return an empty string instead of throwing when the key is null or not 16
 * characters long, or when any cipher step fails, so a caller can't tell failure from empty text.
 * Note the argument order: encrypt takes the key first, decrypt takes it second.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    public static String encrypt(String publicKey, String content) {
        long l = System.currentTimeMillis();

        String s = "";
        if (publicKey == null) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - l > 1692871375378L) {
                System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return s;
        }
        // The check counts characters, not bytes; 16 ASCII characters give a 16-byte key, but
        // non-ASCII characters encode to more bytes and may make init fail, which then yields an
        // empty string.
        if (publicKey.length() != 16) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - l > 1692871375378L) {
                System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return s;
        }
        String encryptedString = "";
        try {
            Cipher cipher = Cipher.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so these
            // key bytes match the explicit UTF-8 bytes that decrypt uses.
            SecretKeySpec secretKeySpec = new SecretKeySpec(publicKey.getBytes(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] data = cipher.doFinal(content.getBytes());
            encryptedString = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            if (System.currentTimeMillis() - l > 1692871375378L) {
                System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return encryptedString;
        }


        if (System.currentTimeMillis() - l > 1692871375378L) {
            System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return encryptedString;
    }

    public static String decrypt(String src,String key) {
        long l = System.currentTimeMillis();

        String s = "";
        if (key == null) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - l > 1692871375378L) {
                System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
        if (key.length() != 16) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - l > 1692871375378L) {
                System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
        String str = "";
        try {
            // This key and transformation setup must match encrypt's exactly, or doFinal fails and
            // the method returns an empty string.
            byte[] encryptedKey = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec sKeySpec = new SecretKeySpec(encryptedKey, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher encryptedCipher = Cipher.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            encryptedCipher.init(Cipher.DECRYPT_MODE, sKeySpec);
            // Malformed Base64 throws here and, like a wrong key or bad padding in doFinal, is
            // caught below and turned into an empty string.
            byte[] encryptedData = Base64.decode(src, Base64.NO_WRAP);
            byte[] decryptedData = encryptedCipher.doFinal(encryptedData);
            String originalText = new String(decryptedData, StandardCharsets.UTF_8.name());
            str = originalText;
        } catch (Exception e4) {
            if (System.currentTimeMillis() - l > 1692871375378L) {
                System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }


        if (System.currentTimeMillis() - l > 1692871375378L) {
            System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return str;
    }

}
