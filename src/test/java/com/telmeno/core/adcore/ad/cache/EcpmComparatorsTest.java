package com.telmeno.core.adcore.ad.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcpmComparatorsTest {

    private static ValidCache cache(String positionId, double ecpm) {
        ValidCache cache = new ValidCache();
        cache.sourceType = "";
        cache.positionId = positionId;
        cache.ecpm = ecpm;
        return cache;
    }

    @Test
    @SuppressWarnings("unchecked") // the comparator is a raw Comparator
    public void cachesOfEqualEcpmCompareAsEqualBothWaysAndTheHigherEcpmSortsFirst() {
        ValidCacheEcpmComparator comparator = new ValidCacheEcpmComparator();
        ValidCache first = cache("first", 1.5);
        ValidCache second = cache("second", 1.5);
        ValidCache higher = cache("higher", 3.0);

        // two different caches at the same price: neither comes before the other
        assertEquals(0, comparator.compare(first, second));
        assertEquals(0, comparator.compare(second, first));
        // sorted by it: the higher price first, the equal prices keep their order
        List<ValidCache> caches = new ArrayList<>(Arrays.asList(first, second, higher));
        caches.sort(comparator);
        assertEquals(Arrays.asList(higher, first, second), caches);
    }
}
