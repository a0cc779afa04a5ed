/*
 * Runs the Alipay account authorization. It asks the main service for auth info, unpacks it, hands
 * it to the Alipay SDK and maps the SDK's answer onto one of the callback's three outcomes. login
 * starts the request, the Volley response goes to handleAuthResponse and a network error goes to
 * onRequestError. Every outcome reaches the callback through the notify helpers, which skip the
 * call when the callback is null. The class keeps no state besides its constant strings.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.LzCompressor;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.commonsdk.aliapi.AliAuthResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayLoginHelper {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * STATUS_* are compared with the SDK's resultStatus and RESULT_* with its result code, and the
     * order of the checks in handleAuthResponse decides which one wins.
     */
    private static final String STATUS_OK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_CANCEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_FAILED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_OTHER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_OK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_ERROR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_OTHER = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 支付宝授权
     */
    public static void login(Activity activity, AlipayAuthCallback callback) {

        // The catch turns an Exception thrown while the request is set up into a failure callback,
        // so it does not reach the caller of login.
        try {
            ServiceRouter.getInstance().getMainService().requestAlipayAuthInfo(response -> {
                handleAuthResponse(callback, activity, response);
            }, error -> {
                onRequestError(callback, error);
            });

        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Expects a response holding a nested content object with a Base64 string. Each missing piece
     * ends in a failure callback before the SDK is called.
     */
    private static void handleAuthResponse(AlipayAuthCallback callback, Activity activity, JSONObject response) {
        JSONObject content = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
        if (content == null) {
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        String aliPayInfo = content.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        content.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(aliPayInfo)) {
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The payload is Base64 text of LZ-compressed bytes, so it is decoded first and then
        // decompressed, and the bytes are read as UTF-8 to form the auth info string the SDK
        // takes. Base64.decode throws IllegalArgumentException on malformed input, and this method
        // does not catch it.
        byte[] decodeResult = LzCompressor.decompress(Base64.decode(aliPayInfo, Base64.DEFAULT));
        String authInfo = new String(decodeResult, StandardCharsets.UTF_8);
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + authInfo);
        AuthTask authTask = new AuthTask(activity);
        // authV2 blocks the calling thread until the Alipay auth flow returns. The true flag lets
        // the SDK show its loading indicator, and the returned map is the raw result that
        // AliAuthResult parses.
        Map<String,String> result = authTask.authV2(authInfo, true);
        /**
         * 解析授权结果
         */
        AliAuthResult authResult = new AliAuthResult(result, true);
        String resultStatus = authResult.getResultStatus();
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + authResult.getAlipayOpenId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + authResult.getUserId());

        // Success needs both the status and the result code to match, plus a non-empty open id and
        // user id. A matching status with a missing id still ends as a failure.
        if (TextUtils.equals(resultStatus, STATUS_OK) && TextUtils.equals(authResult.getResultCode(), RESULT_OK)) {
            if (!TextUtils.isEmpty(authResult.getAlipayOpenId()) && !TextUtils.isEmpty(authResult.getUserId())) {
                AlipayAuthBean burst = new AlipayAuthBean(authResult.getAlipayOpenId(), authResult.getUserId());
                notifySuccess(callback, burst);
            } else {
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (TextUtils.equals(resultStatus, STATUS_CANCEL)) {
            // Checked after the success branch, a cancel status goes to onCancel rather than
            // onFailure.
            notifyCancel(callback);
        } else if (TextUtils.equals(resultStatus, STATUS_FAILED)) {

            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (TextUtils.equals(authResult.getResultCode(), RESULT_ERROR)) {

            // The result code is consulted here only when the status matched neither the cancel
            // nor the failed value, including the case of an OK status whose code was not OK.
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Any other combination is also a failure, so each SDK answer ends in exactly one
            // notify call.
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onRequestError(AlipayAuthCallback callback, VolleyError volleyError) {
        // The Volley error's message is passed on unchanged and may be null.
        notifyFailure(callback, volleyError.getMessage());
    }

    private static void notifySuccess(AlipayAuthCallback callback, AlipayAuthBean authBean) {
        if (callback != null) {
            callback.onSuccess(authBean);
        }
    }

    private static void notifyCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * All three notify helpers ignore a null callback, so a null callback passed to login produces
     * no calls.
     */
    private static void notifyFailure(AlipayAuthCallback callback, String errorMsg) {
        if (callback != null) {
            callback.onFailure(errorMsg);
        }
    }

}
