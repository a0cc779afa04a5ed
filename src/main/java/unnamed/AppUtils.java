package unnamed;

import android.content.Context;

/**
 * App checks of the SDK's Alipay login (AliLoginService): {@link #isAppInstalled(Context)} tells whether the Alipay
 * app is on the device (the Alipay SDK's own package, the one its AuthTask hands the sign-in to).
 */
public class AppUtils {
    /** The Android package of the Alipay app. */
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private AppUtils() {
    }

    public static boolean isAppInstalled(Context context) {
        return context != null && AppUtils2.isPackageInstalled(context, ALIPAY_PACKAGE);
    }
}
