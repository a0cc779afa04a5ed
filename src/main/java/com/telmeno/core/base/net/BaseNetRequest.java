package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONObject;

/**
 * A request whose Volley form a subclass builds ({@link #createRequest}); {@link #execute()} puts it on the queue.
 * SELF is the concrete request type, T the type of the parsed answer.
 */
public abstract class BaseNetRequest<SELF extends BaseNetRequest<SELF, T>, T> {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected String url;
    protected int method;
    protected JSONObject requestData;
    protected int requestMode;
    protected RetryPolicy retryPolicy;
    protected Response.Listener<T> successListener;
    protected Response.ErrorListener errorListener;

    protected BaseNetRequest(Builder<?, T> builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.url = builder.url;
        this.method = builder.method;
        this.requestData = builder.requestData;
        this.retryPolicy = builder.retryPolicy;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    /** The Volley request; {@code authToken} is the token the request carries, null when none. */
    protected abstract Request<?> createRequest(String authToken, JSONObject requestData);

    public void execute() {
        requestQueue.add(createRequest(null, requestData));
    }

    /**
     * Builder of a request. B is the concrete builder type, T the type of the parsed answer.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, T>, T> {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String url;
        protected int method = Request.Method.POST;
        protected JSONObject requestData;
        protected RetryPolicy retryPolicy;
        protected Response.Listener<T> successListener;
        protected Response.ErrorListener errorListener;

        protected Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public B setUrl(String url) {
            this.url = url;
            return (B) this;
        }

        public B setMethod(int method) {
            this.method = method;
            return (B) this;
        }

        public B setSuccessListener(Response.Listener<T> listener) {
            this.successListener = listener;
            return (B) this;
        }

        public B setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return (B) this;
        }

        public abstract BaseNetRequest build();
    }
}
