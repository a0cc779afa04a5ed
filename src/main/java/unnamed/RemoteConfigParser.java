/*
 * Turns a JSON object whose values are encrypted strings into plain per-key field lists.
 * parseConfigMap walks each top-level key and decrypts the value through decryptConfig, which
 * calls RSAUtils.decryptByPrivate with the class-level key. It then reads four fields from the
 * decrypted JSON with parseAdFields. logConfig repeats the decryption only in debug mode, to log
 * the whole decrypted object. JSON errors are printed and swallowed, so callers get empty results
 * rather than exceptions.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigParser {
    /**
     * Used by every decryptConfig call. The local variables named privateKey in parseConfigMap and
     * logConfig shadow it and hold encrypted values, not this key.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解析配置信息
     *
     * @param configToParse 配置信息
     * @return 解析后的配置Map
     */
    public static Map<String, List<String>> parseConfigMap(String configToParse) {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> configMap = new HashMap<>();
        // Null or empty input yields an empty mutable map, never null.
        if (TextUtils.isEmpty(configToParse)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return configMap;
        }

        // Inside this block only the JSONObject constructor can raise JSONException, since
        // optString does not throw it and parseAdFields catches its own. Malformed input therefore
        // returns an empty map.
        try {
            JSONObject jsonObj = new JSONObject(configToParse);
            //每个value为加密的配置，解密后从中取出字段
            Iterator keys = jsonObj.keys();
            while (keys.hasNext()) {
                String keyName = (String) keys.next();
                String privateKey = jsonObj.optString(keyName);
                // Every key gets an entry, even when its value is empty or decrypts to nothing.
                // For example, {"a":""} becomes {"a": []}.
                List<String> unhandledConfigs = new ArrayList<>();
                if (!TextUtils.isEmpty(privateKey)) {
                    String parsedConfig = decryptConfig(privateKey);
                    if (!TextUtils.isEmpty(parsedConfig)) {
                        // If the decrypted text is not a JSON object, parseAdFields returns an
                        // empty list, so the key still maps to an empty list.
                        List<String> parsedKeyNameList = parseAdFields(parsedConfig);
                        unhandledConfigs.addAll(parsedKeyNameList);
                    }
                }
                configMap.put(keyName, unhandledConfigs);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configMap;
    }

    /**
     * 解密配置信息
     *
     * @param config 加密的模块配置
     */
    public static String decryptConfig(String config) {
        long startTime = System.currentTimeMillis();
        // parseConfigMap treats a null or empty result as a missing config, whereas logConfig
        // passes the result to new JSONObject without that check.
        String decryptStr = RSAUtils.decryptByPrivate(config, privateKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptStr;
    }

    /**
     * 解析解密后配置中的字段
     */
    private static List<String> parseAdFields(String resultStr) {
        long startTime = System.currentTimeMillis();
        // The result holds either exactly four strings in fixed order, with a missing field read
        // as "", or none when the text is not a JSON object.
        List<String> parseList = new ArrayList<>();
        try {
            JSONObject resultJsonObject = new JSONObject(resultStr);
            String firstField = resultJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String secondField = resultJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String thirdField = resultJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourthField = resultJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

            parseList.add(firstField);
            parseList.add(secondField);
            parseList.add(thirdField);
            parseList.add(fourthField);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parseList;
    }

    /**
     * 输出解密参数内容到日志
     *
     * @param jsonStr 加密的配置JSON
     */
    public static void logConfig(String jsonStr) {
        long startTime = System.currentTimeMillis();
        // When debug mode is off, no decryption or parsing happens here at all.
        if (!AdCoreManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(jsonStr)) {
            AdLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject resultJsonObject = null;
        try {
            resultJsonObject = new JSONObject(jsonStr);
            Iterator keys = resultJsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                String privateKey = resultJsonObject.optString(key);
                if (!TextUtils.isEmpty(privateKey)) {
                    String resultStr = RemoteConfigParser.decryptConfig(privateKey);
                    // Each encrypted value is overwritten in place with its decrypted object. If
                    // any decrypted text is not valid JSON, control jumps to the catch and the
                    // partial work is discarded.
                    resultJsonObject.put(key, new JSONObject(resultStr));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Substitutes an empty object, so the log shows {} rather than a mix of encrypted and
            // decrypted values.
            resultJsonObject = new JSONObject();
        }
        String logContent=resultJsonObject.toString();
        AdLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + logContent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
