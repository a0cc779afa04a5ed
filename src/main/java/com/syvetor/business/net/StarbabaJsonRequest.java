/*
 * Volley JSON request whose responses are decompressed, parsed and then filtered by the server's
 * own status. parseNetworkResponse turns the body into a JSONObject, and deliverResponse hands it
 * to handleResponse. That passes it to the listener only when the nested status object reports
 * success, and otherwise delivers an error built by buildServerError. Every request gets one try
 * with a 10 second timeout, and debug builds log slow replies and failures.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.crashreport.CrashLogWriter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorLogger;

/**
 * 返回json数据的请求
 */
public class StarbabaJsonRequest extends JsonObjectRequest {

    private String url;
    private String requestBody;
    /**
     * Only switches getBodyContentType between its two prefixes; create turns it on.
     */
    private boolean useAlternateHost = false;

    public static final int STATUS_OK = 1;

    @Override
    protected void deliverResponse(JSONObject response) {
        handleResponse(response);
    }

    public StarbabaJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // super already received the original argument, so this replacement only affects
        // requestBody, the string kept for logging and error reports.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        setRetryPolicy();
    }

    public StarbabaJsonRequest(String url, JSONObject jsonRequest,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        LogUtils.logVerbose(jsonRequest.toString());
        setRetryPolicy();
    }

    /**
     * Convenience factory method for these requests.
     */
    public static StarbabaJsonRequest create(String url, JSONObject params,
                                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StarbabaJsonRequest instance = new StarbabaJsonRequest(url, params, listener, errorListener);
        instance.setUseAlternateHost(true);
        return instance;
    }

    private void setRetryPolicy() {
        // Timeout is 10000 ms, with 0 retries and a backoff multiplier of 0, so a failed or slow
        // request errors after one attempt.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 0, 0.0f);
        setRetryPolicy(policy);
    }
    
    /** indicates whether we should use the alternate host for this request. */
    public void setUseAlternateHost(boolean value) {
        this.useAlternateHost = value;
    }

    @Override
    public String getBodyContentType() {
        if (useAlternateHost) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure, in decompression or in JSON parsing, becomes a ParseError rather than
            // an exception.
            String jsonString = FileUtils.decompressToString(response.data);
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    /**
     * Reads the error code and message from the object passed as jsonObject, which handleResponse
     * fills with the nested status object; requestJson receives the full response. Error code 4
     * also shows the message as a toast.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject requestJson, JSONObject jsonObject, int status) {
        int errorCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorCode == 4) {
            ToastUtils2.showToast(AppHelper.getApplication(), message);
        }
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
        error.setStatus(status);
        error.setErrorCode(errorCode);
        error.setMessage(message);
        if (unnamed.AppConfig.isDebug()) {
            String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            Log.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + message + "   " + url);
        }

        // Runs in every build, unlike the debug log above.
        CrashLogWriter.getInstance().logRawEvent(url, requestBody, requestJson);

        return error;
    }

    protected void handleResponse(JSONObject jsonObject) {
        try {
            LogUtils.logVerbose(jsonObject.toString());
            // getJSONObject throws when the nested object is absent, and the catch below turns
            // that into a ParseError.
            JSONObject responseJson = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing status reads as 0 and fails the check, while a missing error code reads as
            // 0 and passes. For example, status 1 with no error code is delivered, but status 1
            // with error code 3 is not.
            int errorCode = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            if (status == STATUS_OK && errorCode == 0) {
                // 如果啥事没有的话，回调原数据
                super.deliverResponse(jsonObject);
            } else {
                // 如果当前有错误，则会过滤掉正常结果
                super.deliverError(buildServerError(url, requestBody, jsonObject, responseJson, status));
            }

            // The useTime field is logged only above 500, only in debug builds, and only after
            // delivery has already happened.
            if (unnamed.AppConfig.isDebug()) {
                int useTime = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (useTime > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + useTime + "   " + getUrl());
                }
            }

            CrashLogWriter.getInstance().logEvent(url, requestBody, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            // Like the server-error branch above, this calls super.deliverError and bypasses the
            // override below, so its debug logging does not run for errors raised in
            // handleResponse.
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The error reaches the listener first; the debug message and warning log follow only in
        // debug builds.
        super.deliverError(error);
        if (unnamed.AppConfig.isDebug()) {
            String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            ErrorLogger.log((Object) message);

            CrashLogWriter.getInstance().logWarning(url, message);
        }
    }
}
