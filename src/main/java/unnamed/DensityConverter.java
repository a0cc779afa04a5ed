/*
 * Static wrappers that convert lengths between dp and pixels by delegating to DensityUtil and
 * returning its int result unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DensityConverter {
    
    /**
     * The float dp value goes to DensityUtil.dpToPx as it is, and any rounding to int happens
     * there.
     */
    public static int dpToPx(float dp) {

        long startTime = System.currentTimeMillis();
        int px = DensityUtil.dpToPx(dp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return px;
    }

    
    /**
     * Inverse of dpToPx, with the int result produced by DensityUtil.pxToDp.
     */
    public static int pxToDp(float px) {

        long startTime = System.currentTimeMillis();
        int dp = DensityUtil.pxToDp(px);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dp;
    }


}
