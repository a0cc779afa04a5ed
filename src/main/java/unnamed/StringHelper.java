/*
 * Passes a string through StringTransformer.transform and returns the result, printing the elapsed
 * time only when it exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringHelper {
    public static String convertString(String input) {
        long startTime = System.currentTimeMillis();
        String result = StringTransformer.transform(input);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374502L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
