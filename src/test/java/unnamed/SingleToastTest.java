/*
 * Shows a text toast through the SingleToast singleton, then checks with Robolectric's ShadowToast
 * that the latest toast carries that text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleToastTest {

    @Test
    public void aTextToastShowsWithoutAView() {
        SingleToast.getInstance().show("x");
        assertEquals("x", ShadowToast.getTextOfLatestToast());
    }
}
