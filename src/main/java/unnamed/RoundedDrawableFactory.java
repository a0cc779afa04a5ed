/*
 * Builds a GradientDrawable with the same radius on every corner. It is either filled with the
 * color or drawn as an outline in that color.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class RoundedDrawableFactory {

    /**
     * With isSolid true, the shape is filled and the stroke width is 0. Otherwise the fill is
     * transparent and the stroke is strokeWidth wide, so strokeWidth has no effect on solid
     * shapes.
     */
    public static GradientDrawable createRoundedDrawable(int radius, int color, boolean isSolid, int strokeWidth) {
        long startTime = System.currentTimeMillis();
        // setCornerRadii takes an x and a y radius for each of the four corners, eight values in
        // all. For example, a radius of 8 gives every corner an 8 by 8 arc.
        float[] radii = { radius, radius, radius, radius, radius, radius, radius, radius };

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setColor(isSolid ? color : Color.TRANSPARENT);
        gradientDrawable.setStroke(isSolid ? 0 : strokeWidth, color);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374614L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return gradientDrawable;
    }
}
