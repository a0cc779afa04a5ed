/*
 * Sends signed, encoded HTTP requests through one shared OkHttp client and reports results to
 * Volley-style listeners. post builds a common header object from NetParams, adds a timestamp and
 * a signature from EncodeUtils, and sends the whole object as the value of one header. The
 * caller's params are wrapped in an outer object, encoded and sent as the body. The response body
 * is decoded and parsed as JSON: a zero code passes one nested object to the success listener, any
 * other code becomes a StarbabaServerError, and transport, empty-body and parse failures become
 * VolleyError or ParseError. Every listener call and every debug log made by the callbacks is
 * posted through MainThreadHandler.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetParams;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequests {
    /**
     * Created on the first getClient call and then reused for every request.
     */
    private static OkHttpClient client;
    /**
     * Log tag used by logResponse and logFailure.
     */
    protected static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static OkHttpClient getClient() {
        long st = System.currentTimeMillis();
        if (client == null) {
            // Sets a 30-second connect timeout, gives each call an event listener from
            // TimingEventListener's factory, and lets OkHttp retry when a connection fails.
            client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .eventListenerFactory(TimingEventListener.createFactory())
                .retryOnConnectionFailure(true)
                .build();
        }
        OkHttpClient result = client;
        st = System.currentTimeMillis() - st;
        if (st > 1692871374537L) {
            System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 发送请求，结果在主线程回调
     * @param context 用于生成公共请求头
     * @param url 请求地址
     * @param params 请求参数，为 null 时不带请求体
     * @param successListener 请求成功的回调
     * @param errorListener 请求失败的回调
     */
    public static void post(final Context context, final String url, final JSONObject params, final com.android.volley.Response.Listener<JSONObject> successListener, final com.android.volley.Response.ErrorListener errorListener) {
        long st = System.currentTimeMillis();
        // The header fields come from NetParams for this context; the timestamp and signature are
        // added to this same object.
        final JSONObject cp = NetParams.getCommonHeader(context);
        try {
            cp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // The signature is computed after the timestamp is added and before the signature
            // field exists, so it covers the common fields plus the timestamp but not itself.
            String sign = EncodeUtils.sign(cp);
            cp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (JSONException e) {
            // 签名失败时仍按已有参数发送
        }

        // This one string is both the header value and the text logged later, so the logs show
        // exactly what was sent.
        final String headerJson = cp.toString();

        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii lets the JSON header value contain non-ASCII characters, which
        // Headers.Builder.add would reject with an exception.
        builder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJson);

        Request.Builder rb = new Request.Builder()
            .url(url)
            .headers(builder.build());
        // With null params no body is attached, and OkHttp's Request.Builder keeps its default GET
        // method.
        if(params != null) {
            // The caller's params are nested under a single key of a new object. If put fails, the
            // error is only printed and the wrapper is sent empty.
            JSONObject realParams = new JSONObject();
            try {
                realParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            }catch (Exception e){
                e.printStackTrace();
            }

            // The wrapper's JSON text goes through EncodeUtils.encode before it becomes the body,
            // so the server must apply the matching decode.
            rb.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                EncodeUtils.encode(realParams.toString())));

        }
        Request r = rb.build();

        final OkHttpClient client = getClient();

        Call c = client.newCall(r);

        // enqueue runs the call on OkHttp's dispatcher threads, so post returns at once and both
        // callbacks run off the main thread; that is why each listener call is posted back.
        c.enqueue(new Callback() {
            // Handles connection failures, timeouts and cancellation. Only the exception message
            // reaches the listener, inside a plain VolleyError. With no errorListener, nothing is
            // logged either.
            @Override
            public void onFailure(final Call call, final IOException e) {
                long st = System.currentTimeMillis();
                if (errorListener != null) {
                    MainThreadHandler.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            long st = System.currentTimeMillis();
                            logFailure(call, headerJson, params, e);
                            errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                            st = System.currentTimeMillis() - st;
                            if (st > 1692871374536L) {
                                System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
                st = System.currentTimeMillis() - st;
                if (st > 1692871374536L) {
                    System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The HTTP status is not checked here; any response with a body is judged only by the
            // decoded code field.
            @Override
            public void onResponse(final Call call, Response response) {
                long st = System.currentTimeMillis();
                try {
                    ResponseBody rs = response.body();
                    if(rs != null ) {
                        // The body is read in full, decoded by EncodeUtils and then parsed. An IO
                        // or JSON error at this point drops to the catch below and is reported as
                        // a ParseError.
                        final JSONObject jobj = new JSONObject(EncodeUtils.decode(rs.string()));

                        // optInt returns 0 when the field is missing or not numeric, so a body
                        // without a code is treated as success.
                        int code = jobj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (code == 0) {
                            if (successListener != null) {
                                MainThreadHandler.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        long st = System.currentTimeMillis();
                                        logResponse(call,headerJson, params, jobj);
                                        // Only the nested object under one field is passed on.
                                        // optJSONObject returns null when that field is missing or
                                        // is not an object, so the listener can receive null on
                                        // success.
                                        successListener.onResponse(jobj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        st = System.currentTimeMillis() - st;
                                        if (st > 1692871374536L) {
                                            System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        } else {
                            // optString returns empty text when the message field is absent, so
                            // the error may carry only the code.
                            String msg = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final StarbabaServerError e = new StarbabaServerError();

                            e.setErrorCode(code);
                            e.setMessage(msg);
                            if (errorListener != null) {
                                MainThreadHandler.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        long st = System.currentTimeMillis();
                                        logResponse(call, headerJson, params, jobj);
                                        errorListener.onErrorResponse(e);
                                        st = System.currentTimeMillis() - st;
                                        if (st > 1692871374536L) {
                                            System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }

                    } else {
                        // A response without a body is reported as a ParseError that wraps a
                        // NullPointerException made here, and that exception's stack trace is
                        // copied onto the error.
                        NullPointerException nle = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final VolleyError error = new ParseError(nle);
                        error.setStackTrace(nle.getStackTrace());
                        if (errorListener != null) {
                            // Copied into a final local so the anonymous Runnable can capture it.
                            final NullPointerException finalNle = nle;
                            MainThreadHandler.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    long st = System.currentTimeMillis();
                                    logFailure(call,headerJson, params, finalNle);
                                    errorListener.onErrorResponse(error);
                                    st = System.currentTimeMillis() - st;
                                    if (st > 1692871374536L) {
                                        System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    // Catches reading, decoding and parsing failures and anything else thrown
                    // before a Runnable is posted. The stack trace is printed only when LogUtils2
                    // logging is enabled.
                    if(LogUtils2.isEnabled()) {
                        e.printStackTrace();
                    }
                    final VolleyError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        MainThreadHandler.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                long st = System.currentTimeMillis();
                                logFailure(call,headerJson, params, e);
                                errorListener.onErrorResponse(error);
                                st = System.currentTimeMillis() - st;
                                if (st > 1692871374536L) {
                                    System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                    }
                }
                st = System.currentTimeMillis() - st;
                if (st > 1692871374536L) {
                    System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        st = System.currentTimeMillis() - st;
        if (st > 1692871374537L) {
            System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 调试模式下打印请求与响应
     */
    private static void logResponse(Call call, String headerJson, JSONObject params, JSONObject jobj) {
        // Called on the main thread from post's callbacks. When LogUtils2 is enabled, it writes
        // eight verbose lines: two leading lines, then the request method, URL, caller params
        // (empty text when null), header JSON and full decoded response, then a closing line.
        long st = System.currentTimeMillis();
        if(LogUtils2.isEnabled()){
            LogUtils2.verbose(tag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(tag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(tag,StringDecoder.decode(new byte[]{}, new byte[]{}) + call.request().method());
            LogUtils2.verbose(tag,StringDecoder.decode(new byte[]{}, new byte[]{}) + call.request().url());
            LogUtils2.verbose(tag,StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            LogUtils2.verbose(tag,StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            LogUtils2.verbose(tag,StringDecoder.decode(new byte[]{}, new byte[]{}) + jobj);
            LogUtils2.verbose(tag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        st = System.currentTimeMillis() - st;
        if (st > 1692871374537L) {
            System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 调试模式下打印请求与失败原因
     */
    private static void logFailure(Call call,  String headerJson, JSONObject params, Exception e) {
        long st = System.currentTimeMillis();
        // Uses the same layout as logResponse, with the exception message in place of the
        // response. A null message is printed as the text null by string concatenation.
        if(LogUtils2.isEnabled()){
            LogUtils2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + call.request().method());
            LogUtils2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + call.request().url());
            LogUtils2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" :  params.toString()));
            LogUtils2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            LogUtils2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            LogUtils2.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        st = System.currentTimeMillis() - st;
        if (st > 1692871374537L) {
            System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
