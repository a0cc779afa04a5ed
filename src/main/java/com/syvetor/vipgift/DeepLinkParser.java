/*
 * Pulls a scheme string out of a launch Intent and parses it as JSON. The outer object holds a
 * nested JSON string, and that nested object yields a signature and a payload, which go into a
 * NotificationExtraBean. If the bean reports a valid signature, the payload is passed to the push
 * service through ServiceRouter. The payload is returned to the caller only when the bean reports
 * a matched signature. One shared instance is created lazily under a class lock.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;

public class DeepLinkParser {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String KEY_FIRST_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_NUMBER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_SECOND_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_THIRD_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String KEY_EXTRA_JSON = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static DeepLinkParser instance;

    private DeepLinkParser() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static DeepLinkParser getInstance() {
        if (instance == null) {
            synchronized (DeepLinkParser.class) {
                if (instance == null) {
                    instance = new DeepLinkParser();
                }
            }
        }
        return instance;
    }

    /**
     * The intent must be non-null, since it is dereferenced right away. The data URI wins when
     * present. The extras string is consulted only when the data is missing or empty.
     */
    public String parseScheme(Intent intent) {
        String scheme = null;
        if (intent.getData() != null) {
            scheme = intent.getData().toString();
        }
        if (TextUtils.isEmpty(scheme) && intent.getExtras() != null) {
            scheme = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + scheme);

        // When no scheme is found, this returns an empty string rather than null, so callers can
        // test it with TextUtils.isEmpty.
        if (TextUtils.isEmpty(scheme)) {
            return "";
        }

        NotificationExtraBean extraBean = parseExtraBean(scheme);
        // Dispatch to the push service and the return value depend on two separate bean checks.
        // The payload can therefore be dispatched yet still come back as "", or the reverse.
        if (extraBean.isSignatureValid()) {
            ServiceRouter.getInstance().getPushService().handlePayload(extraBean.getPayload());
        }

        if (extraBean.isSignatureMatched()) {
            return extraBean.getPayload();
        } else {
            return "";
        }
    }

    /**
     * Any JSONException is caught, and the bean is still returned. If the outer text is not JSON,
     * or the nested value is missing, signature and payload stay unset. A missing nested value
     * becomes "" through optString, and new JSONObject("") throws.
     */
    private NotificationExtraBean parseExtraBean(String oriStr) {
        NotificationExtraBean extraBean = new NotificationExtraBean();
        try {
            //optString(KEY)	返回具有给定键的值，如果键不存在，返回空字符串
            JSONObject jsonObj = new JSONObject(oriStr);
            // These four reads do not store their results. Only the nested JSON value is carried
            // forward.
            jsonObj.optString(KEY_FIRST_TEXT);
            jsonObj.optInt(KEY_NUMBER);
            jsonObj.optString(KEY_SECOND_TEXT);
            jsonObj.optString(KEY_THIRD_TEXT);
            String extraJson = jsonObj.optString(KEY_EXTRA_JSON);
            JSONObject jsonObjExtra = new JSONObject(extraJson);
            // Signature and payload are read with optString, so an absent key gives "" rather than
            // an exception.
            String signature = jsonObjExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String payload = jsonObjExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extraBean.setSignature(signature);
            extraBean.setPayload(payload);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraBean;
    }

    /**
     * Maps a byte code to a description. Codes 0 through 6 and 8 each have their own case. Code 7,
     * negative values and anything above 8 all fall to the default branch.
     */
    private String describeType(byte type) {
        String typeDesc;
        switch (type) {
            case 0:
                typeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                typeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                typeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                typeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                typeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                typeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                typeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                typeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                typeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return typeDesc;
    }
}
