package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreenUtils2Test {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theDesignWidthScalesToTheWholeScreenWidth() {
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
        assertEquals(screenWidth, ScreenUtils2.scaleByWidth(480), 1);
    }
}
