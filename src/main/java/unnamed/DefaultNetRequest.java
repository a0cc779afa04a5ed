/*
 * Supplies the cipher choices for NetRequestBase: request bodies go through an RsaEncryptor, while
 * responses are used as received because getDecryptor returns null.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DefaultNetRequest<T> extends NetRequestBase<T> {
    /**
     * One cipher per request object, reused for every request that object sends.
     */
    private Cipher2 cipher = new RsaEncryptor();

    @Override
    protected Cipher2 getEncryptor() {long currentTime=System.currentTimeMillis();
        long everyTime = System.currentTimeMillis() - currentTime;
        if(everyTime>1692871374593L){
            System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cipher;
    }

    @Override
    protected Cipher2 getDecryptor() {long currentTime=System.currentTimeMillis();
        long everyTime = System.currentTimeMillis() - currentTime;
        if(everyTime>1692871374593L){
            System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null makes decryptResponse in NetRequestBase parse the response text without
        // transforming it.
        return null;
    }

}
