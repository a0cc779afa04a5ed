/*
 * Sorts ValidCache entries by their ecpm field, highest first. It uses the same casting compare
 * and the same same-reference shortcut as the loader comparator, then hands the values to
 * compareValues.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;

import java.util.Comparator;

public class ValidCacheEcpmComparator extends EcpmComparatorBase implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        long startTime = System.currentTimeMillis();
        ValidCache lhs = (ValidCache) o1;
        ValidCache rhs = (ValidCache) o2;
        int result = compareCaches(lhs, rhs);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public int compareCaches(ValidCache lhs, ValidCache rhs) {
        long startTime = System.currentTimeMillis();
        // Both fields are read before the same-reference check, so a null argument throws
        // NullPointerException. Unlike the loader comparator, there is no -1 substitute for null.
        double leftEcpm = lhs.ecpm;
        double rightEcpm = rhs.ecpm;
        // The same reference yields 0 without comparing any values.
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
