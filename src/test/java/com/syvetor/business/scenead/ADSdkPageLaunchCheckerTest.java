/*
 * Checks that a launch held back by ADSdkPageLaunchChecker survives garbage collection and runs
 * once interception is switched off.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ADSdkPageLaunchCheckerTest {

    @Test
    public void anInterceptedLaunchRunsWhenReleasedEvenAfterACollection() {
        ADSdkPageLaunchChecker checker = new ADSdkPageLaunchChecker();
        boolean[] ran = new boolean[1];
        checker.setIsIntercept(true);
        // check returns true when it takes the launch while intercepting.
        assertTrue(checker.check(() -> ran[0] = true));

        // Five rounds of about 10 MB of short-lived arrays (100 × 100000 bytes) plus System.gc
        // give the collector a chance to clear anything held only weakly.
        for (int i = 0; i < 5; i++) {
            List<byte[]> garbage = new ArrayList<>();
            for (int j = 0; j < 100; j++) {
                garbage.add(new byte[100_000]);
            }
            System.gc();
        }
        checker.setIsIntercept(false);
        assertTrue("the intercepted launch was lost", ran[0]);
    }
}
