/*
 * create binds the builder to the shared Volley queue for the context and stores the response
 * prototype. build replaces a missing request body with an empty JSON object, refuses to build
 * without a URL, and returns the request. send simply calls the inherited execute.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.google.protobuf.Message;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.RequestQueueFactory;

import org.json.JSONObject;

/**
 * The protobuf request under the name the bidding clients use: {@code ProtoRequestBuilder.create(ctx, prototype)
 * .setMessage(..).setUrl(..).setMethod(..).setSuccessListener(..).setErrorListener(..).build()}, sent with
 * {@link #send()}. Everything else is {@link ProtoRequest}.
 */
public class ProtoRequestBuilder<T extends Message> extends ProtoRequest<T> {

    public static class Builder<T extends Message> extends ProtoRequest.Builder<T> {
        protected Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public BaseNetRequest build() {
            // Defaulting to an empty JSONObject lets a request that sets no data still build.
            if (requestData == null) {
                requestData = new JSONObject();
            }
            if (url == null) {
                // The URL is the one required field, and failing here keeps an unusable request
                // out of the queue.
                throw new IllegalArgumentException("url == null");
            }
            return new ProtoRequestBuilder<>(this);
        }
    }

    public static <T extends Message> Builder<T> create(Context context, T prototype) {
        Builder<T> builder = new Builder<>(context, RequestQueueFactory.getRequestQueue(context));
        builder.setResponsePrototype(prototype);
        return builder;
    }

    protected ProtoRequestBuilder(Builder<T> builder) {
        super(builder);
    }

    /**
     * send is only a public name for the inherited execute.
     */
    public void send() {
        execute();
    }
}
