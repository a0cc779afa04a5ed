/*
 * Sends JSON payloads as POST requests through the inherited Volley request queue, using one
 * lazily created shared instance. Both post methods build a signed URL from getUrl and
 * AppConfig.isEnabled, start from default parameters for the application context, and put the
 * result of encodePayload under one parameter key. encodePayload adds a settings value, the device
 * id and the current time, then compresses the JSON text and Base64-encodes it. postPayload also
 * adds an integer from AppSettings to the payload, while postPayloadWithTimeout does not and makes
 * a single five-second attempt.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.LzCompressor;
import com.syvetor.business.net.StarbabaJsonRequest;
import com.syvetor.business.net.NetRequestHelper;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.RequestResult;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class GiftRequestClient extends NetRequestHelper {

    /**
     * volatile so that the double-checked locking in getInstance cannot hand another thread a
     * partly constructed object.
     */
    private volatile static GiftRequestClient instance = null;

    /**
     * Private so instances come only from getInstance; the application context is passed to the
     * parent helper.
     */
    private GiftRequestClient() {
        super(AppHelper.getApplication());
    }

    /**
     * The unlocked first check keeps later calls free of locking; the second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static GiftRequestClient getInstance() {
        if (instance == null) {
            synchronized (GiftRequestClient.class) {
                if (instance == null) {
                    instance = new GiftRequestClient();
                }
            }

        }

        return instance;
    }

    @Override
    protected String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Changes the caller's payload by adding three fields before serializing it; passing the same
     * object again overwrites those fields with fresh values.
     */
    private String encodePayload(JSONObject payload) {
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingKeys.settingKey40);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.getDeviceIdOrSaved(context));
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] temp = LzCompressor.compress(payload.toString().getBytes(), 3);
            // NO_WRAP keeps the Base64 text on one line with no newline characters, so it can sit
            // in a JSON string field unchanged.
            return new String(Base64.encode(temp, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any failure the uncompressed JSON text is returned instead, so the same key can
            // carry either form, and any fields added before the failure stay in it.
            return payload.toString();
        }
    }

    public RequestResult postPayload(JSONObject payload, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        String api = NetRequestParams.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.isEnabled());
        JSONObject params = NetRequestParams.buildParamsWithDefaults(context);
        int extSalt = AppSettings.getInstance().getPrefInt();
        // The salt is read from preferences on each call and added before encoding, so it is
        // compressed together with the other fields.
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extSalt);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodePayload(payload));
        StarbabaJsonRequest request = new StarbabaJsonRequest(api, NetRequestParams.wrapResponse(params, AppConfig.isEnabled()),
                responseListener, errorListener);
        request.setUseAlternateHost(true);

        // Volley runs the queued request asynchronously, so the listeners fire later; the returned
        // wrapper refers to the request just queued.
        requestQueue.add(request);
        return RequestResult.wrap(request);
    }

    public RequestResult postPayloadWithTimeout(JSONObject payload, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        String api = NetRequestParams.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.isEnabled());
        JSONObject params = NetRequestParams.buildParamsWithDefaults(context);

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodePayload(payload));
        StarbabaJsonRequest request = new StarbabaJsonRequest(api, NetRequestParams.wrapResponse(params, AppConfig.isEnabled()),
                responseListener, errorListener);
        request.setUseAlternateHost(true);
        // Timeout 5000 ms, zero retries and no backoff: one attempt, which reaches errorListener
        // if no response arrives within five seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
        requestQueue.add(request);
        return RequestResult.wrap(request);
    }
}
