/*
 * Robolectric tests for ScreenUtils2: scaling a design width to the screen width, telling a
 * landscape design size from a portrait one, and drawing a ColorDrawable into a bitmap.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreenUtils2Test {

    /**
     * A width of 360dp at xxhdpi (density 3) gives 360 × 3 = 1080 px, the width the first assert
     * expects.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theDesignWidthScalesToTheWholeScreenWidth() {
        // The wrapper sends the service lookup that ScreenUtils2 makes to the real window service,
        // so loadDisplayMetrics can read the display.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                // the window service's name is a hidden string, "" here
                return super.getSystemService(name.isEmpty() ? Context.WINDOW_SERVICE : name);
            }
        };
        ScreenUtils2.loadDisplayMetrics(context);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        assertEquals(1080, screenWidth);
        // The last argument is a tolerance of 1, which allows for rounding: a 480-unit design
        // width must scale to 1080 ± 1 px.
        assertEquals(screenWidth, ScreenUtils2.scaleByWidth(480), 1);
    }

    @Test
    public void aPortraitDesignIsNotLandscape() {
        // Checks only these two sizes: 480x800 must not count as landscape, and 800x480 must.
        ScreenUtils2.setDesignSize(480, 800);
        assertFalse(ScreenUtils2.isDesignLandscape());
        ScreenUtils2.setDesignSize(800, 480);
        assertTrue(ScreenUtils2.isDesignLandscape());
    }

    @Test
    public void aColourDrawableBecomesABitmapOfThatColour() {
        Bitmap bitmap = ScreenUtils2.drawableToBitmap(new ColorDrawable(Color.RED));
        // Samples a single pixel; a solid-colour drawable should paint every pixel the same
        // colour.
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
    }
}
