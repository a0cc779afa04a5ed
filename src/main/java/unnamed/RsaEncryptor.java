/*
 * Implements Cipher2 by RSA-encrypting the given text with RSAUtils.encryptByPublic and a key
 * string from StringDecoder, timing the call and returning the encrypted result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public class RsaEncryptor implements Cipher2 {
    @Override
    public String transform(String data) {
        long time = System.currentTimeMillis();
        String encodedString = RSAUtils.encryptByPublic(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time1 = System.currentTimeMillis();

        long duration = time1 - time;
        if (duration > 1692871374593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encodedString;
    }
}
