/*
 * Thin static accessor that returns the MMKV instance MmkvUtils provides for the given file name,
 * wrapped in the same elapsed-time check as the other helpers.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class MmkvStorage {
    public static MMKV getMmkv(String file) {
        long time = System.currentTimeMillis();
        try {
            return MmkvUtils.getMmkv(file);
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374226L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


}
