/*
 * Fills placeholders in text with a channel identifier or the app's label, and maps numeric
 * product codes to configured strings. resolveChannelId prefers the channel from AdCoreManager
 * params and otherwise falls back on a product-id match. It stores the result in cachedChannel so
 * later calls skip the lookup. The app label is cached in cachedPackageName on first use, and all
 * of this state sits in static fields shared by every caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

public class TextReplacer {
    /**
     * App label, loaded by replaceAppPackage and reused while it is non-empty.
     */
    private static String cachedPackageName;
    /**
     * Public and writable, so other code can preset it; resolveChannelId returns it whenever it is
     * non-empty.
     */
    public static String cachedChannel;

    /**
     * Both values are used as regular expressions, because String.replaceAll takes its first
     * argument as a pattern.
     */
    public static final String placeholderPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String packagePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Results for mapCodeToValue, one per numeric range; rangeValueDefault serves -1 to 1499.
     */
    public static String rangeValue14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String rangeValue15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String rangeValue15100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String rangeValueDefault = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String rangeValue17400 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void replaceInTextView(TextView textView) {

        long startTime = System.currentTimeMillis();
        if (textView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374226L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence text = textView.getText();
        // Only plain String text is rewritten, so Spanned or other styled CharSequence content
        // keeps its placeholders.
        if (text instanceof String) {
            String content = (String) text;
            // replaceAll also parses the replacement, so a $ or backslash in the channel is read
            // as a group reference or an escape.
            String replaced = content.replaceAll(placeholderPattern, resolveChannelId());
            textView.setText(replaced);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String replaceInString(String content) {

        long startTime = System.currentTimeMillis();
        // Null and empty input are returned as they are.
        if (TextUtils.isEmpty(content)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374226L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return content;
        }
        String replaced = content.replaceAll(placeholderPattern, resolveChannelId());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaced;
    }

    public static String resolveChannelId() {

        long startTime = System.currentTimeMillis();
        // A cached value is returned only when non-empty, so an empty result is resolved again on
        // the next call.
        if (!TextUtils.isEmpty(cachedChannel)) {
            String channel = cachedChannel;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374226L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }
        String adcoreCid = AdCoreManager.getProductIdOrEmpty();
        String resolvedChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adUmengChannel = "";
        // Without params the channel stays empty and the product-id comparison decides.
        if (AdCoreManager.getParams() != null) {
            adUmengChannel = AdCoreManager.getParams().getChannel();
        }
        if (!TextUtils.isEmpty(adUmengChannel)) {
            resolvedChannel = adUmengChannel;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adcoreCid)) {
            resolvedChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // The result is cached even when it is the default, so a non-empty value hides later
        // changes to the AdCoreManager params.
        cachedChannel = resolvedChannel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolvedChannel;
    }

    public static String replaceAppPackage(Context context, String text) {

        long startTime = System.currentTimeMillis();
        // A null context or empty text skips the label lookup and returns the text unchanged.
        if (context == null || TextUtils.isEmpty(text)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374226L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        if (TextUtils.isEmpty(cachedPackageName)) {
            // The label is fetched from AppUtils2 only while the cache is empty.
            cachedPackageName = AppUtils2.getAppLabel(context, context.getPackageName());
        }
        String replaced = text.replaceAll(packagePlaceholder, cachedPackageName);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaced;
    }

    /**
     * Maps a numeric code to its range's string; blank, non-numeric or out-of-range input comes
     * back unchanged. The ranges do not overlap, so their order does not matter: "15050" gets
     * rangeValue15000, "1500" matches nothing, and " 15050" fails parseInt and returns as given.
     */
    public static String mapCodeToValue(String code) {

        long startTime = System.currentTimeMillis();
        if (!StringUtils.isTrimEmpty(code)) {
            try {
                int codeValue = Integer.parseInt(code);
                if (14000 <= codeValue && codeValue <= 14499) {
                    code = rangeValue14000;
                } else if (15100 <= codeValue && codeValue <= 15999) {
                    code = rangeValue15100;
                } else if (-1 <= codeValue && codeValue <= 1499) {
                    code = rangeValueDefault;
                } else if (15000 <= codeValue && codeValue <= 15099) {
                    code = rangeValue15000;
                } else if (17400 <= codeValue && codeValue <= 17499) {
                    code = rangeValue17400;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }


    /**
     * Reads the product id on every call: "14250" gives true, "14500" gives false, and empty or
     * non-numeric ids give false through the caught NumberFormatException.
     */
    public static boolean isInRange14000() {

        long startTime = System.currentTimeMillis();
        int codeValue;
        try {
            codeValue = Integer.valueOf(AdCoreManager.getProductIdOrEmpty());
        } catch (NumberFormatException e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374226L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean inRange = 14000 <= codeValue && codeValue <= 14499;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return inRange;
    }
}
