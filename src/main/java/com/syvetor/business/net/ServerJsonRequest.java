/*
 * Sends a JSON request through Volley with an encoded body, and turns the compressed, encoded
 * reply into either a listener callback or a CommonServerError. The constructor encodes the body
 * with GZEncodeUtils.aEn3. parseNetworkResponse decompresses and decodes the reply, and
 * handleResponse checks a status object inside it before passing the string to the wrapping
 * lambda, which builds the caller's JSONObject. The url and the plain payload are kept for debug
 * logs and CrashLogWriter records.
 */
package com.syvetor.business.net;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.business.crashreport.CrashLogWriter;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;

public class ServerJsonRequest extends JsonRequest<String> {
    public ServerJsonRequest(String url, JSONObject requestBody,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(Method.DEPRECATED_GET_OR_POST, url, requestBody, listener, errorListener);
    }
    public ServerJsonRequest(int method, String url, JSONObject requestBody,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Parse failures of the delivered string go to errorListener; with a null listener a
        // successful reply is dropped without parsing.
        super( method, url, GZEncodeUtils.aEn3(requestBody.toString()), (String response) -> {
            if (listener != null) {
                try {
                    listener.onResponse(new JSONObject(response));
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                }
            }
        }, errorListener);
        this.url = url;
        // Unlike the encoded body sent over the wire, payload keeps the readable JSON text for
        // logs and error records.
        this.payload = requestBody.toString();
        applyRetryPolicy();
    }

    public static final int SUCCESS_CODE =
            1;

    private String url;
    private String payload;
    private void applyRetryPolicy() {
        // A 10000 ms timeout with a retry count of 0 and no backoff multiplier means one attempt
        // per request.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_VALUE, MAX_TRY_COUNT, 0));
    }

    public static CommonServerError buildServerError(String url, String payload,
                                                     JSONObject jsonObject, String response, int code) {
        // optInt and optString fall back to 0 and an empty string when the keys are absent, so a
        // bare meta object still yields an error.
        int errorCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
        serverError.setStatus(code);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(message);
        serverError.setResponse(response);
        CrashLogWriter.getInstance().logRawEvent(url, payload, jsonObject);
        return serverError;
    }

    private static final int TIMEOUT_VALUE = 10000;
    private static final int MAX_TRY_COUNT = 0;

    private boolean online = true;

    /**
     * getBodyContentType reads this flag when Volley sends the request, so it must be set before
     * the request is queued.
     */
    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String getBodyContentType() {
        return online ? StringDecoder.decode(new byte[]{}, new byte[]{})
          + getParamsEncoding() : StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decompression runs first and decoding second, reversing the order used to build the
            // reply; any failure in either becomes a ParseError.
            String jsonString = GZEncodeUtils.aDe3(FileUtils.decompressToString(response.data));
            return Response.success(
                    jsonString,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        handleResponse(response);
    }

    protected void handleResponse(String response) {
        try {
            if (response == null) {
                // This calls the overridden deliverError below, so the caller gets a wrapped
                // CommonServerError rather than this VolleyError.
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            JSONObject json = new JSONObject(response);
            if (AppConfig.isDebug()) {
                String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        url, payload, json.toString());
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n" + msg);
            }
            // getJSONObject throws when the status object is missing, which lands in the
            // ParseError branch and skips the logEvent call.
            JSONObject meta = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int code = meta.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = meta.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Both values must match: code 1 with errorCode 0 succeeds, while code 1 with
            // errorCode 5, or a missing code (read as 0), fails.
            if (code != SUCCESS_CODE || errorCode != 0) {
                CommonServerError serverError = buildServerError(url, payload, meta, response, code);
                // Calling super here bypasses the override, so the server error keeps its status,
                // code and message.
                super.deliverError(serverError);
            } else {
                super.deliverResponse(response);
            }
            CrashLogWriter.getInstance().logEvent(url, payload, meta);
        } catch (JSONException e) {
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The delivered error carries only this JSON: a flag set to 1, plus the network body when
        // it parses as JSON; the original error object is not passed on.
        JSONObject response = new JSONObject();
        try {
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception ignored){}
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                JSONObject data = new JSONObject(new String(error.networkResponse.data));
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            } catch (Exception ignored){}
        }
        CommonServerError serverError = new CommonServerError();
        serverError.setResponse(response.toString());
        super.deliverError(serverError);

        if (AppConfig.isDebug()) {
            // The original error's text is kept only in this debug-only log and warning record.
            String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    url, payload, error.toString());
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n" + msg);
            CrashLogWriter.getInstance().logWarning(url, msg);
        }
    }
}
