package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as drawn
public class TextFormatUtilsTest {

    @Test
    public void aCharacterWiderThanTheWidthStandsOnALineOfItsOwn() throws InterruptedException {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        textView.setTextSize(40);
        // on a thread of its own, so that a wrap that never ends fails the test instead of hanging it
        Thread wrap = new Thread(() -> TextFormatUtils.setWrappedTextWithWidth(textView, "ab", 1));
        wrap.setDaemon(true);
        wrap.start();
        wrap.join(10000);
        assertFalse("the wrap never ends", wrap.isAlive());
        assertEquals("a\nb", textView.getText().toString());
    }
}
