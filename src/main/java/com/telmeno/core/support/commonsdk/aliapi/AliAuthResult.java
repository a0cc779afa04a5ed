/*
 * Turns the map from the Alipay auth call into string fields read through getters. The constructor
 * first copies resultStatus, result and memo from the map. It then splits result on "&" and keeps
 * the text after the "name=" header of each piece it recognises, optionally stripping one pair of
 * surrounding double quotes. A field stays null when its key or piece is absent.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of the Alipay SDK's {@code AuthTask.authV2}, parsed: resultStatus / memo / result of the map, and in
 * the result string ({@code k1="v1"&k2="v2"...}) the result code, auth code, user id and open id.
 */
public class AliAuthResult {
    private String resultStatus;
    private String resultMemo;
    private String result;
    private String resultCode;
    private String authCode;
    private String userId;
    private String alipayOpenId;

    /**
     * The removeBrackets flag decides whether quotes are stripped. For example, the result
     * auth_code="A1"&user_id="2088" gives authCode A1 and userId 2088 when the flag is true, and
     * keeps the quotes ("A1") when it is false.
     */
    public AliAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                resultMemo = rawResult.get(key);
            }
        }
        // Without a result entry, only the status and memo are set.
        if (result == null) {
            return;
        }
        // Pieces that match no known name are ignored, and a repeated name keeps the value of its
        // last piece.
        for (String value : result.split("&")) {
            if (value.startsWith("alipay_open_id")) {
                alipayOpenId = removeBrackets(valueOf("alipay_open_id=", value), removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = removeBrackets(valueOf("auth_code=", value), removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = removeBrackets(valueOf("result_code=", value), removeBrackets);
            } else if (value.startsWith("user_id")) {
                userId = removeBrackets(valueOf("user_id=", value), removeBrackets);
            }
        }
    }

    /**
     * Removes at most one quote at each end. A lone quote becomes an empty string, and null or
     * empty values pass through unchanged.
     */
    private static String removeBrackets(String value, boolean remove) {
        if (remove && !TextUtils.isEmpty(value)) {
            if (value.startsWith("\"")) {
                value = value.replaceFirst("\"", "");
            }
            if (value.endsWith("\"")) {
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    private static String valueOf(String header, String data) {
        return data.substring(header.length());
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultMemo() {
        return resultMemo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
