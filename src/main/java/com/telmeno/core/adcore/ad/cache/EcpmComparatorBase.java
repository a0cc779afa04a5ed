/*
 * Holds the eCPM ordering that the cache comparators share.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;

public class EcpmComparatorBase {
    protected int compareValues(double lhs, double rhs) {
        long startTime = System.currentTimeMillis();
        if (lhs == rhs) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374018L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else {
            // The order is descending: 3.5 against 2.0 returns -1, so the larger value sorts
            // first. If either value is NaN, both tests fail and 1 is returned.
            int result = lhs > rhs ? -1 : 1;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374018L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
