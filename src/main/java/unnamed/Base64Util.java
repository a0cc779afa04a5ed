package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text of the SDK's server answers (AliLoginService's Alipay auth info): {@link #decode} gives the UTF-8
 * text the Base64 string carries.
 */
public class Base64Util {
    private Base64Util() {
    }

    public static String decode(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return "";
        }
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
