/*
 * Singleton that reads the screen density in dpi from the given Resources on each call; a null
 * Resources throws.
 */
package unnamed;

import android.content.res.Resources;

/** The screen's density value the requests report. */
public class DisplayHelper {
    private static final DisplayHelper INSTANCE = new DisplayHelper();

    public static DisplayHelper getInstance() {
        return INSTANCE;
    }

    public int getDisplayValue(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }
}
