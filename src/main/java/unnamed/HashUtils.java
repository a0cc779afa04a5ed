/*
 * Computes message digests of files and strings and turns them into text. hashFile maps the whole
 * file into memory and formats the digest as lowercase hex through BigInteger with zero padding.
 * hashString digests the string's bytes and renders each byte as two entries of a sixteen-entry
 * lookup table via bytesToString and byteToString. Failures are printed and show up in the return
 * value instead of being thrown.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    
    // indexed by the high and low four bits of a byte
    private static final String[] NIBBLE_TABLE = {
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{})
    };

    /**
     * Returns null when the file can't be opened, mapped or digested; the mapping runs read-only
     * from offset 0 to file.length(), so the digest covers exactly the file's current length.
     */
    public static String hashFile(File file) {
        long startTime = System.currentTimeMillis();
        String result = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            byte[] hash = digest.digest();
            // Signum 1 forces a non-negative value, so a first digest byte with its high bit set
            // does not produce a minus sign in the text.
            BigInteger bi = new BigInteger(1, hash);
            result = bi.toString(16);
            // toString(16) drops leading zeros, so this pads to two characters per digest byte;
            // e.g. a 16-byte digest starting with 0x0A gives 31 characters and gets one '0'
            // prepended to reach 32.
            while (result.length() < hash.length * 2) {
                result = '0' + result;
            }
            in.close();
        } catch(Exception e) {
            e.printStackTrace();
            // in is still null when the FileInputStream constructor itself failed, so only a
            // stream that was actually opened is closed.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Digests the string's bytes in the platform default charset and formats them with
     * bytesToString. If the digest lookup fails, a already holds the copied input and that is what
     * gets returned; a null input fails at the copy and yields null.
     */
    public static String hashString(String string) {
        long startTime = System.currentTimeMillis();
        String a = null;
        try {
            a = new String(string);

            MessageDigest  md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            a = HashUtils.bytesToString( md.digest( a.getBytes() ) );
        } catch(Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a;
    }

 /**
  * Concatenates the two-entry rendering of every byte in order; an empty array gives an empty
  * string and a null array throws.
  */
 public static String bytesToString (byte[] bytes) {
        long startTime = System.currentTimeMillis();
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            result.append(byteToString(bytes[i]));
        }
        String s = result.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

 private static String byteToString(byte num) {
        long startTime = System.currentTimeMillis();
        int n = num;
        // Java bytes are signed, so adding 256 maps -128..-1 to 128..255 and keeps both indices
        // within 0..15. E.g. -1 becomes 255, which splits into 15 and 15, while 60 splits into 3
        // and 12.
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        String s = NIBBLE_TABLE[d1] + NIBBLE_TABLE[d2];
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }
}
