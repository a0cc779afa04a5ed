/*
 * Static helpers: one loads a drawable resource with bounds set to its intrinsic size, and the
 * other appends a decoded suffix to a name when a containment test passes.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

    /**
        * 均为图像设置宽高
        */
    public static Drawable getScaledDrawable(Context context, int resId){
        Drawable backDrawable = context.getResources().getDrawable(resId);
        backDrawable.setBounds(0, 0, backDrawable.getIntrinsicWidth(), backDrawable.getIntrinsicHeight());
        return backDrawable;
    }

    public static String appendSuffix(String name) {
        // The suffix is appended only when the name contains the first decoded string and neither
        // of the other two; otherwise the name comes back unchanged.
        if (!name.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || name.contains(StringDecoder.decode(new byte[]{},
          new byte[]{})) || name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return name;
        }
        return name += StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
