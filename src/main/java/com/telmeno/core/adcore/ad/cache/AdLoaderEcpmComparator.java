/*
 * Orders ad loaders by eCPM so that higher values sort first: compare casts both arguments to
 * AdLoader and passes them to compareLoaders. compareLoaders reads each loader's
 * getEcpmByProperty, returns 0 at once when both are the same reference, and otherwise leaves the
 * ordering to the shared compareValues.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class AdLoaderEcpmComparator extends EcpmComparatorBase implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        long startTime = System.currentTimeMillis();
        // This is a raw Comparator, so any non-null argument that is not an AdLoader fails here
        // with ClassCastException.
        AdLoader lhs = (AdLoader) o1;
        AdLoader rhs = (AdLoader) o2;
        int result = compareLoaders(lhs, rhs);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public int compareLoaders(AdLoader lhs, AdLoader rhs) {
        long startTime = System.currentTimeMillis();
        // A null loader counts as eCPM -1. For example, null against a loader at 0.8 gives
        // compareValues(-1, 0.8) = 1, which places the null after it.
        double leftEcpm = -1;
        if (lhs != null){
            leftEcpm = lhs.getEcpmByProperty();
        }
        double rightEcpm = -1;
        if (rhs != null){
            rightEcpm = rhs.getEcpmByProperty();
        }
        if (lhs == rhs){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374018L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int result = compareValues(leftEcpm, rightEcpm);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
