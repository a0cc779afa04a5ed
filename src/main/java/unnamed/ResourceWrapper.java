/*
 * wrap resets fontScale to 1 in place on the Resources it receives and returns that same object.
 * After that, sp sizes read from it ignore the system font-size setting.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/** Keeps the app's text at its designed size: the resources the app reads always carry font scale 1. */
public class ResourceWrapper {
    private static final float DEFAULT_FONT_SCALE = 1.0f;

    private static class InstanceHolder {
        private static final ResourceWrapper instance = new ResourceWrapper();
    }

    public static ResourceWrapper getInstance() {
        return InstanceHolder.instance;
    }

    private ResourceWrapper() {
    }

    @SuppressWarnings("deprecation")
    public Resources wrap(Resources resources) {
        if (resources == null) {
            // A null argument returns null.
            return null;
        }
        Configuration configuration = resources.getConfiguration();
        // Updates only when the scale differs, so a user setting of 1.3 is reset to 1.0, while at
        // 1.0 nothing is written.
        if (configuration != null && configuration.fontScale != DEFAULT_FONT_SCALE) {
            // Works on a copy so the Configuration returned by getConfiguration is not edited
            // directly.
            Configuration fixed = new Configuration(configuration);
            fixed.fontScale = DEFAULT_FONT_SCALE;
            resources.updateConfiguration(fixed, resources.getDisplayMetrics());
        }
        return resources;
    }
}
