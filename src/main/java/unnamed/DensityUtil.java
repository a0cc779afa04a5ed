/*
 * Converts between dp and px using the system display density, read once when the class loads.
 * Both conversions scale by that factor, add 0.5 and truncate to int.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtil {
    /**
     * Stays 1 when no system Resources is available, so values then only get rounded.
     */
    private static float density = 1;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    public static int dpToPx(float dp) {
        long startTime = System.currentTimeMillis();
        // E.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        int result = (int) (dp * density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int pxToDp(float px) {
        long startTime = System.currentTimeMillis();
        // E.g. 28 px at density 2.75 gives about 10.18 + 0.5, truncated to 10 dp.
        int result = (int) (px / density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
