/*
 * Encrypts and decrypts strings with a javax.crypto Cipher, producing and accepting Base64 text.
 * Both directions pass the key and the IV through fixLength before building the key spec and IV,
 * so both calls must be given the same key and IV strings.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static String encrypt(String src, String key, String iv) throws Exception {

        iv = fixLength(iv);
        key = fixLength(key);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        Cipher instance = Cipher.getInstance(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Mode 1 is Cipher.ENCRYPT_MODE. The plaintext is encoded as UTF-8, and flag 2 is
        // Base64.NO_WRAP, which gives a single line with no breaks.
        instance.init(1, secretKeySpec, new IvParameterSpec(iv.getBytes()));
        byte[] bytes = instance.doFinal(src.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, 2).trim();
    }

    public static String decrypt(String src, String key, String iv) throws Exception {
        iv = fixLength(iv);
        key = fixLength(key);

        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher instance = Cipher.getInstance(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Mode 2 is Cipher.DECRYPT_MODE. The input must be Base64 of ciphertext made with the same
        // key, IV and transformation, or doFinal throws.
        instance.init(2, secretKeySpec, new IvParameterSpec(iv.getBytes()));

        byte[] b = instance.doFinal(Base64.decode(src, Base64.DEFAULT));
        return new String(b, StandardCharsets.UTF_8);
    }

    /**
     * 不够16位则补齐，超过16位则截取前16位
     *
     * @param iv 向量
     * @return 16位向量
     */
    private static String fixLength(String iv) {
        // A negative value counts the missing characters. For "abc" it is -13, so 13 copies of the
        // pad string are prepended. A 20-character input keeps only its first 16.
        int value = iv.length() - 16;

        if (value < 0) {
            //少于16位，需要补齐
            StringBuilder build = new StringBuilder("");

            int absValue = Math.abs(value);

            for (int i = 0; i < absValue; i++) {
                build.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            iv = build + iv;

            return iv;
        } else if (value > 0) {
            return iv.substring(0, 16);
        } else {
            return iv;
        }
    }
}
