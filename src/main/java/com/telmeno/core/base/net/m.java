package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Obfuscated name of {@link NetRequest}: {@code m.a(context).a(url).a(json).a(method).a(listener).a(errorListener).a()}
 * builds it, {@link #b()} sends it.
 */
public class m extends NetRequest {

    protected m(Builder builder) {
        super(builder);
    }

    public static Builder a(Context context) {
        return new Builder(context);
    }

    /** Sends the request (= {@link NetRequest#request()}). */
    public void b() {
        request();
    }

    public static class Builder extends NetRequest.Builder {
        protected Builder(Context context) {
            super(context);
        }

        public Builder a(String url) {
            url(url);
            return this;
        }

        public Builder a(JSONObject json) {
            json(json);
            return this;
        }

        public Builder a(int method) {
            method(method);
            return this;
        }

        public Builder a(Response.Listener<?> listener) {
            success(listener);
            return this;
        }

        public Builder a(Response.ErrorListener listener) {
            fail(listener);
            return this;
        }

        public m a() {
            return (m) build();
        }

        @Override
        public NetRequest build() {
            return new m(this);
        }
    }
}
