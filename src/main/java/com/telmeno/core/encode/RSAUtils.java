/*
 * RSA encryption with a Base64 X.509 public key and decryption with a Base64 PKCS#8 private key,
 * both running the data through one cipher in key-sized blocks. Encryption cuts the UTF-8 bytes
 * into padded-sized pieces and Base64-encodes the joined output; decryption Base64-decodes, cuts
 * into whole key-length blocks and rebuilds the UTF-8 text. Any exception, including a null
 * argument or a bad key, ends in a null result.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with keys given as Base64 (X.509 public keys, PKCS#8 private keys); data in blocks, results in Base64.
 * A key that does not parse (or data that does not decrypt) gives null.
 */
public final class RSAUtils {
    /**
     * PKCS#1 v1.5 padding takes 11 bytes of each block, which sets the plaintext block size below.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAUtils() {
    }

    public static String encryptByPublic(String data, String publicKey) {
        try {
            Key key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The modulus length in bytes, rounded up; for example, a 2048-bit key gives (2048 +
            // 7) / 8 = 256.
            int keyBytes = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
            // Each plaintext block holds at most keyBytes - 11 bytes, so 245 bytes with a 256-byte
            // key; 600 bytes become blocks of 245, 245 and 110, and 768 output bytes.
            byte[] out = blocks(cipher, data.getBytes(StandardCharsets.UTF_8), keyBytes - 11);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptByPrivate(String data, String privateKey) {
        try {
            Key key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            int keyBytes = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
            // Ciphertext blocks are always a full key length, so 768 bytes from a 256-byte key
            // decrypt as three blocks.
            byte[] out = blocks(cipher, Base64.decode(data, Base64.DEFAULT), keyBytes);
            // The blocks are joined before decoding, so a UTF-8 character split across two
            // plaintext blocks still decodes whole.
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls doFinal once per block and appends the outputs in order; empty input runs no block and
     * returns an empty array.
     */
    private static byte[] blocks(Cipher cipher, byte[] input, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += blockSize) {
            int length = Math.min(blockSize, input.length - offset);
            out.write(cipher.doFinal(input, offset, length));
        }
        return out.toByteArray();
    }
}
