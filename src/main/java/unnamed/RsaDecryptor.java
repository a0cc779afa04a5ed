/*
 * Implements Cipher2 by RSA-decrypting the given text with RSAUtils.decryptByPrivate and a key
 * string from StringDecoder, timing the call and returning the decrypted result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public class RsaDecryptor implements Cipher2 {

    @Override
    public String transform(String secret) {
        long time = System.currentTimeMillis();
        String decodedString = RSAUtils.decryptByPrivate(secret, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time1 = System.currentTimeMillis();

        long duration = time1 - time;
        if (duration > 1692871374593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decodedString;
    }
}
