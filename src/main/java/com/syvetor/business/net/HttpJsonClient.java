/*
 * Sends a JSON body with OkHttp asynchronously and reports the outcome to Volley-style success and
 * error listeners. The body can be encoded with GZEncodeUtils before sending, and the reply is
 * then decoded the same way. The reply is parsed, and a nested object supplies a status and an
 * error code. Only status SUCCESS_STATUS with error code 0 counts as success. Transport failures,
 * parse failures, an empty body and business errors all reach the error listener as a
 * CommonServerError. In debug builds each exchange is logged either way.
 */
package com.syvetor.business.net;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;

public class HttpJsonClient {
    /**
     * Status value in the nested reply object that marks a request as successful.
     */
    public static final int SUCCESS_STATUS = 1;
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on first use and then shared by every request, so all calls share one connection
     * pool and timeout setting.
     */
    private static OkHttpClient client;

    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient
                    .Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    public static Call postJson(final String url, final JSONObject body,
                                final com.android.volley.Response.Listener<JSONObject> listener,
                                final com.android.volley.Response.ErrorListener errorListener) {
        // The plain entry point always encodes the body.
        return postJsonMaybeEncrypted(true, url, body, listener, errorListener);
    }

    public static Call postJsonMaybeEncrypted(final boolean isEncrypted, final String url, final JSONObject body,
                                              final com.android.volley.Response.Listener<JSONObject> listener,
                                              final com.android.volley.Response.ErrorListener errorListener) {
        Request.Builder builder = new Request.Builder().url(url);
        // With a null body no POST is set, so OkHttp's builder default of GET is sent instead.
        if (body != null) {
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            RequestBody requestBody;
            if (isEncrypted) {
                requestBody = RequestBody.create(GZEncodeUtils.aEn3(body.toString()), mediaType);
            } else {
                requestBody = RequestBody.create(body.toString(), mediaType);
            }

            builder.post(requestBody);
        }
        Request request = builder.build();
        Call call = getClient().newCall(request);
        // enqueue returns at once, and both callbacks run on an OkHttp dispatcher thread, so
        // listeners are called there and not on the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logFailure(call, body, e);
                if (errorListener != null) {
                    CommonServerError error = new CommonServerError();
                    // For transport failures the exception text goes into the response field, not
                    // the message.
                    error.setResponse(e.toString());
                    errorListener.onErrorResponse(error);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json = null;
                JSONObject responseObject = null;
                // Both start at 0, and optInt also gives 0 for a missing field, so a reply without
                // a status can never pass the success check.
                int resultStatus = 0;
                int errorCode = 0;
                CommonServerError error = null;
                final ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        String text = responseBody.string();
                        if (isEncrypted) {
                            // A reply that starts and ends with the given markers is taken as
                            // plain JSON. Any other reply is decoded first, and if the decoded
                            // text is not JSON the raw text is parsed again as a fallback.
                            if (text.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    && text.endsWith
                                            (StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                json = new JSONObject(text);
                            } else {
                                try {
                                    json = new JSONObject(GZEncodeUtils.aDe3(text));
                                } catch (JSONException e) {
                                    json = new JSONObject(text);
                                }
                            }
                        } else {
                            json = new JSONObject(text);
                        }
                        // getJSONObject throws when the nested object is missing, and the catch
                        // below turns that into an error.
                        responseObject = json.
                                getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        resultStatus = responseObject.optInt(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        errorCode = responseObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (Exception e) {
                        error = new CommonServerError();
                        error.setMessage(e.toString());
                    }

                    if (error != null) {
                        logFailure(call, body, error);

                        if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }

                    } else if (resultStatus == SUCCESS_STATUS && errorCode == 0) {
                        logSuccess(call, body, json);
                        if (listener != null) {
                            listener.onResponse(json);
                        }
                    } else {
                        // A business error is logged as a success because the transport and
                        // parsing both worked.
                        logSuccess(call, body, json);
                        if (errorListener != null) {
                            // The error object is built only when there is a listener to receive
                            // it.
                            error = buildError(responseObject, json.toString(), resultStatus);
                            errorListener.onErrorResponse(error);
                        }
                    }
                } else {
                    // A response with no body is reported as an error without parsing anything.
                    error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logFailure(call, body, error);
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                }

            }
        });
        return call;
    }

    private static void logSuccess(Call call, JSONObject body, JSONObject json) {
        // Nothing is logged outside debug builds.
        if (AppConfig.isDebug()) {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Request request = call.request();
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + request.url());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (body == null ? "" : body.toString()));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logFailure(Call call, JSONObject body, Exception e) {
        if (AppConfig.isDebug()) {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Request request = call.request();
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + request.url());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + (body == null ?
                    "" : body.toString()));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a business error from the nested reply object. The result code and message are read
     * from that object, the status is the one already parsed, and the full reply text is kept as
     * the response.
     */
    private static CommonServerError buildError(JSONObject response, String innersponse, int resultStatus) {
        int resultCode = response.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String errorMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        error.setStatus(resultStatus);
        error.setErrorCode(resultCode);
        error.setMessage(errorMsg);
        error.setResponse(innersponse);
        return error;
    }
}
