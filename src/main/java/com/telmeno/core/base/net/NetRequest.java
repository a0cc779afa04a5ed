package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * A request to the SDK's server. Built with {@code NetRequest.builder(context).url(..).json(..).success(..).fail(..)
 * .method(..).build()} and sent with {@link #request()} (the JSON body carries the common parameters, see
 * {@link RequestParams#wrap}), {@link #requestPlain()} / {@link #send()} (the body as given) or {@link #execute()}.
 * A request without a JSON body answers its success listener with the body as a String, one with a JSON body with
 * the parsed JSONObject. HTTP errors, time-outs and unparsable answers reach the fail listener.
 */
public class NetRequest {
    private static final int TIMEOUT_MS = 10000;

    protected final Context context;
    protected final String url;
    protected final JSONObject json;
    protected final int method;
    protected final Response.Listener successListener;
    protected final Response.ErrorListener errorListener;
    private Request<?> volleyRequest;

    protected NetRequest(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.json = builder.json;
        this.method = builder.method;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static Builder requestBuilder(Context context) {
        return builder(context);
    }

    /** Cancels a request that was sent. */
    public static void cancel(NetRequest request) {
        if (request != null && request.volleyRequest != null) {
            request.volleyRequest.cancel();
        }
    }

    /** Sends the request; a JSON body goes with the common parameters. */
    public void request() {
        JSONObject body;
        try {
            body = json == null ? null : RequestParams.wrap(json);
        } catch (RuntimeException e) {
            // the common parameters could not be built: the request fails, its fail listener hears why
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            return;
        }
        send(body);
    }

    /** Sends the request with its body as given. */
    public void requestPlain() {
        send(json);
    }

    public void execute() {
        request();
    }

    public void send() {
        requestPlain();
    }

    @SuppressWarnings("unchecked")
    private void send(JSONObject body) {
        int httpMethod = method;
        if (httpMethod == Request.Method.DEPRECATED_GET_OR_POST) {
            httpMethod = body != null ? Request.Method.POST : Request.Method.GET;
        }
        Response.ErrorListener onError = error -> {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        };
        Request<?> request;
        if (body != null) {
            request = new JsonObjectRequest(httpMethod, url, body, response -> {
                if (successListener != null) {
                    successListener.onResponse(response);
                }
            }, onError);
        } else {
            request = new StringRequest(httpMethod, url, response -> {
                if (successListener != null) {
                    successListener.onResponse(response);
                }
            }, onError);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        volleyRequest = request;
        RequestQueueFactory.getRequestQueue(context).add(request);
    }

    public static class Builder {
        protected final Context context;
        protected String url;
        protected JSONObject json;
        protected int method = Request.Method.DEPRECATED_GET_OR_POST;
        protected Response.Listener successListener;
        protected Response.ErrorListener errorListener;

        protected Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder body(JSONObject json) {
            return json(json);
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder success(Response.Listener<?> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder onSuccess(Response.Listener<?> listener) {
            return success(listener);
        }

        public Builder onResponse(Response.Listener<JSONObject> listener) {
            return success(listener);
        }

        public Builder fail(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder onFail(Response.ErrorListener listener) {
            return fail(listener);
        }

        public Builder onError(Response.ErrorListener listener) {
            return fail(listener);
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
