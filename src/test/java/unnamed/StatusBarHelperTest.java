/*
 * Robolectric test that StatusBarHelper.getNavigationBarHeight returns the pixel size of the
 * framework's android:dimen/navigation_bar_height resource.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusBarHelperTest {

    @Test
    public void theNavigationBarHeightIsTheFrameworksNavigationBarDimension() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // getIdentifier finds the dimension by name in the android package, and
        // getDimensionPixelSize turns it into whole pixels.
        int navigationBar = resources.getDimensionPixelSize(
                resources.getIdentifier("navigation_bar_height", "dimen", "android"));
        assertEquals(navigationBar, StatusBarHelper.getNavigationBarHeight(resources));
    }
}
