/*
 * Merges key-value pairs into a URL's query string. Keys that already have a non-empty value are
 * rewritten in place by pattern replacement, and all other keys are appended through Uri.Builder.
 * The URL is parsed once to decide which keys are present, then parsed again after the
 * replacements before appending.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class UrlParamEditor {

    /**
     * For "...?a=1" with {a=2, c=4}, a is rewritten by replaceQueryParam and c is appended as
     * &c=4; appended keys follow HashMap order, which is not fixed.
     */
    public static String addQueryParams(String baseUrl, Map<String, String> incomingParams) {

        long startTime = System.currentTimeMillis();
        Uri currentUri = Uri.parse(baseUrl);
        Map<String, String> diffParams = new HashMap<>();

        for (Map.Entry<String, String> queryParam : incomingParams.entrySet()) {
            String paramKey = queryParam.getKey();
            // Presence is tested against the first parse, and a key with an empty value counts as
            // absent, so it is appended.
            if (TextUtils.isEmpty(currentUri.getQueryParameter(paramKey))) {
                diffParams.put(paramKey, queryParam.getValue());
            } else {
                baseUrl = replaceQueryParam(baseUrl, paramKey, queryParam.getValue());
            }
        }

        if (diffParams.size() > 0) {
            // The URL is parsed again so the builder starts from the text that already has the
            // replacements.
            Uri newUri = Uri.parse(baseUrl);
            Uri.Builder builder = newUri.buildUpon();
            for (Map.Entry<String, String> diffParam : diffParams.entrySet()) {
                builder.appendQueryParameter(diffParam.getKey(), diffParam.getValue());
            }
            baseUrl = builder.toString();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    /**
     * Builds a regex from decoded text around the key and a replacement from key, decoded
     * separator and value; through replaceAll, regex metacharacters in the key and $ or backslash
     * in the value take on special meaning. An empty URL or key returns the input unchanged.
     */
    private static String replaceQueryParam(String baseUrl, String key, String value) {

        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(key)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374226L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return baseUrl;
        }
        String src = StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{});
        String target = key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
        String newStr = baseUrl.replaceAll(src, target);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newStr;
    }
}
