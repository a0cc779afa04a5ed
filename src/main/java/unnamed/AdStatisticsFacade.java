/*
 * Static entry points that each fetch the FrequencyGuard singleton and pass their arguments
 * unchanged to one of its methods, so callers never hold the guard themselves. Any state, any
 * order needed between configure and the other calls, and the meaning of the returned int belong
 * to FrequencyGuard.
 */
package unnamed;

import java.util.List;

import com.syvetor.vipgift.StringDecoder;

public class AdStatisticsFacade {

    /**
     * Despite its name, this only hands the four settings to configure, and nothing is sent here.
     */
    public static void sendBatch(int minIntervalThresholdMs, int maxMillis, int interval, List<String> immediateTargets) {
        long vmD36 = System.currentTimeMillis();
        FrequencyGuard.getInstance().configure(minIntervalThresholdMs, maxMillis, interval, immediateTargets);
        long costD36 = System.currentTimeMillis() - vmD36;
        if (costD36 > 1692871374088L) {System.out.println(costD36 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns checkLimit's result as is, and this class gives the int no meaning of its own.
     */
    public static int insertEvent(String target, String title, String content, boolean ignoreMinInterval, boolean forceAllow) {
        long vmD887 = System.currentTimeMillis();
        int result = FrequencyGuard.getInstance().checkLimit(target,title,content,ignoreMinInterval,forceAllow);
        long costD887 = System.currentTimeMillis() - vmD887;
        if (costD887 > 1692871374088L) {System.out.println(costD887 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    public static void recordEvent(String target, String title, String content) {
        long vmD497 = System.currentTimeMillis();
        // Despite the method's name, the event goes to markPending with the same three strings.
        FrequencyGuard.getInstance().markPending(target,title,content);
        long costD497 = System.currentTimeMillis() - vmD497;
        if (costD497 > 1692871374088L) {System.out.println(costD497 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void recordEventWithValue(String target, String title, String content, int valueA, String valueB) {
        long vmD768 = System.currentTimeMillis();
        // Forwards to release, passing valueA and valueB through untouched.
        FrequencyGuard.getInstance().release(target,title,content,valueA,valueB);
        long costD768 = System.currentTimeMillis() - vmD768;
        if (costD768 > 1692871374088L) {System.out.println(costD768 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

}
