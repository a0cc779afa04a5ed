/*
 * Sends a protobuf-encoded request through a Volley request queue and hands the decoded protobuf
 * reply to the caller's listeners. A caller gets a Builder from create, which fixes the response
 * prototype, then sets the URL, the message and optionally raw mode, and builds a ProtoRequest.
 * The base class later calls createRequest, which wraps everything in a ProtoBodyRequest that
 * Volley actually runs. That inner request keeps the raw reply bytes until delivery, then either
 * parses them straight into the prototype's type or first unwraps a NetProtobuf.Response envelope
 * whose code chooses between success and a StarbabaServerError. Both outcomes return through
 * ProtoRequest's deliverResponse or deliverError, which log when LogUtils2 is enabled and then
 * call the listeners held by the base class.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the reply message type; instances are made only through Builder, since the constructor is
 * protected and reads all its state from one.
 */
public class ProtoRequest<T extends Message> extends BaseNetRequest<ProtoRequest<T>, T> {

    /**
     * Message serialized as the HTTP body; when null, getBody returns null and no body is sent.
     */
    private final Message requestMessage;
    /**
     * Empty instance of T used only as a factory: its newBuilderForType makes the builder that
     * each reply is merged into.
     */
    private final T responsePrototype;
    /**
     * When true the reply bytes are taken as T itself; when false they are first read as a
     * NetProtobuf.Response envelope.
     */
    private boolean raw;

    /**
     * Collects request settings until buildRequest copies them into a ProtoRequest; raw starts
     * false, so the envelope path is the default.
     */
    public static class Builder <T extends Message> extends BaseNetRequest.Builder<Builder<T>, T> {
        private Message message;
        private boolean raw = false;
        private T responsePrototype;

        protected Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Stores the request message; a later call replaces the earlier one, and the message is
         * serialized only when Volley asks for the body.
         */
        public <M extends Message> Builder<T> setMessage(M message) {
            long currentTimeMillis = System.currentTimeMillis();
            this.message = message;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Turns raw mode on; the builder offers no way to turn it back off.
         */
        public Builder<T> setRaw() {
            long currentTimeMillis = System.currentTimeMillis();
            this.raw = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Protected because create supplies the prototype; without one, deliverProto would have no
         * builder to merge the reply into.
         */
        protected Builder<T> setResponsePrototype(T message) {
            long currentTimeMillis = System.currentTimeMillis();
            this.responsePrototype = message;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Checks and builds the request; a missing requestData is filled in before a missing URL
         * aborts the build.
         */
        public ProtoRequest<T> buildRequest() {
            long currentTimeMillis = System.currentTimeMillis();
            // Defaults to an empty JSON object so the request built here never starts with a null
            // requestData.
            if (requestData == null) {
                requestData = new JSONObject();
            }
            // The URL is the only required field; without it an IllegalArgumentException is thrown
            // and no request is created.
            if (url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
            ProtoRequest<T> request = new ProtoRequest<>(this);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Meets the base builder contract by returning the same object buildRequest makes, typed
         * as the base class.
         */
        @Override
        public BaseNetRequest build() {
            long currentTimeMillis = System.currentTimeMillis();
            ProtoRequest<T> request = buildRequest();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }

    /**
     * Entry point: looks up the RequestQueue for the context through RequestQueueFactory and
     * records t as the reply prototype, so every request built from this builder decodes into t's
     * type.
     */
    public static <T extends Message> Builder<T> create(Context context, T t) {
        long currentTimeMillis = System.currentTimeMillis();
        Builder<T> message = new Builder<T>(context, RequestQueueFactory.getRequestQueue(context)).setResponsePrototype(t);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    /**
     * Copies the builder state once; requestMessage and responsePrototype are final, so later
     * builder changes do not reach an already built request.
     */
    protected ProtoRequest(Builder<T> builder) {
        super(builder);
        this.requestMessage = builder.message;
        this.responsePrototype = builder.responsePrototype;
        this.raw = builder.raw;
        this.requestMode = 0;
    }

    /**
     * Called by the base class with str, which becomes the ProtoBodyRequest's auth token and is
     * also written to the logs on success and failure; the returned Volley request carries this
     * object's method, URL, message, prototype and raw flag.
     */
    @Override
    protected Request<?> createRequest(final String str, final JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // The two anonymous listeners capture str so the outer deliverResponse and deliverError
        // can log it next to the outcome.
        ProtoBodyRequest<T> protoBodyRequest = new ProtoBodyRequest<>(this.method, this.url, str, this.requestMessage, this.responsePrototype, this.raw, new Response.Listener<T>() {
            @Override
            public void onResponse(T t) {
                ProtoRequest.this.deliverResponse(str, t);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProtoRequest.this.deliverError(str, volleyError);
            }
        });
        // A retry policy set through the base class wins; otherwise Volley's DefaultRetryPolicy
        // gets a 30000 ms timeout, one retry and multiplier 1.0, so a timed-out call is tried once
        // more with the timeout grown by 30000 × 1.0 to 60000 ms.
        if (this.retryPolicy != null) {
            protoBodyRequest.setRetryPolicy(this.retryPolicy);
        } else {
            protoBodyRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        // Dumps method, URL, request payload and token only when LogUtils2 is enabled; requestData
        // is printed when present, otherwise the request message rendered as JSON through
        // JsonFormat.
        if (LogUtils2.isEnabled()) {
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            if (this.requestData != null) {
                LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestData.toString());
            } else {
                LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            }
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return protoBodyRequest;
    }

    /**
     * Receives the decoded reply from ProtoBodyRequest, logs it when enabled, and forwards it to
     * the base class successListener through an unchecked cast to Response.Listener.
     */
    private void deliverResponse(String str, Message t) {
        long currentTimeMillis = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            // The reply body is printed only when t is non-null and its class simple name differs
            // from the decoded name, so that one message type is left out of the log.
            if (!(t == null || t.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? JsonFormat.printToString(t) : ""));
            }
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no listener the reply is dropped after logging.
        if (this.successListener != null) {
            ((Response.Listener) this.successListener).onResponse(t);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives both transport errors from Volley and the parse and server errors raised in
     * parseResponseBytes, logs them with the error message when enabled, then passes the same
     * VolleyError on unchanged.
     */
    private void deliverError(String str, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (volleyError != null ? volleyError.getMessage() : ""));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(volleyError);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Volley request that sends the protobuf body and keeps the reply as raw bytes on the network
     * side; decoding into T waits until deliverResponse, so parse failures and server error codes
     * reach the error listener at delivery time rather than from parseNetworkResponse.
     */
    public static class ProtoBodyRequest<T extends Message> extends Request<byte[]> {
        public static final int DEFAULT_FLAGS = 0;
        /**
         * Header value sent by getHeaders; when null or empty the default Volley headers are used
         * instead.
         */
        private final String authToken;
        private final MessageLite body;
        private final Response.Listener<T> listener;
        /**
         * Guards only the read of listener in deliverProto.
         */
        private final Object lock = new Object();
        private final T prototype;
        /**
         * Set from ProtoRequest.raw: true means the bytes are parsed directly as T, with no
         * envelope.
         */
        private final boolean wrapped;

        /**
         * Arguments in order are HTTP method, URL, auth token, request body, reply prototype, raw
         * flag, success listener and error listener; only the error listener goes to the Volley
         * superclass.
         */
        public ProtoBodyRequest(int i, String str, String str2, MessageLite messageLite, T t, boolean z, Response.Listener<T> bVar, Response.ErrorListener aVar) {
            super(i, str, aVar);
            this.authToken = str2;
            this.body = messageLite;
            this.listener = bVar;
            this.prototype = t;
            this.wrapped = z;
        }

        /**
         * The content type is a fixed decoded constant, the same for every request whatever the
         * body message.
         */
        @Override
        public String getBodyContentType() {
            long currentTimeMillis = System.currentTimeMillis();
            String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        /**
         * With a non-empty token the result is a new map holding just that one header;
         * super.getHeaders() is used only when the token is null or empty, so the two sources are
         * never merged.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long currentTimeMillis = System.currentTimeMillis();
            if (!TextUtils.isEmpty(this.authToken)) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.authToken);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return hashMap;
            }
            Map<String, String> headers = super.getHeaders();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        /**
         * Serializes the protobuf message each time Volley asks; a null body gives a null array
         * and so no request body.
         */
        @Override
        public byte[] getBody() {
            long currentTimeMillis = System.currentTimeMillis();
            if (this.body != null) {
                byte[] byteArray = this.body.toByteArray();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return byteArray;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * Passes the reply bytes through untouched, with the cache entry Volley derives from the
         * HTTP headers; any exception here becomes a ParseError response.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                Response<byte[]> parseSuccess = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return parseSuccess;
            } catch (Exception e) {
                Response<byte[]> parseError = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return parseError;
            }
        }

        /**
         * Decodes the delivered bytes; for example, a non-raw reply whose envelope has code 0 has
         * its data field merged into a new T, while code 3 yields a StarbabaServerError with
         * errorCode 3 and the envelope's msg, sent to deliverError.
         */
        protected void parseResponseBytes(byte[] data) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // Raw mode copies the whole payload into a ByteString and decodes it as T with no
                // status check.
                if (this.wrapped) {
                    deliverProto(ByteString.copyFrom(data));
                } else {
                    // Envelope mode: the outer NetProtobuf.Response carries a status code, a
                    // message and the inner payload bytes.
                    NetProtobuf.Response parseFrom = NetProtobuf.Response.parseFrom(data);
                    if (LogUtils2.isEnabled()) {
                        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(parseFrom));
                    }
                    // Only code 0 counts as success; any other value, negative ones included,
                    // becomes a server error and the data field is not read.
                    if (parseFrom.getCode() == 0) {
                        deliverProto(parseFrom.getData());
                    } else {
                        StarbabaServerError starbabaServerError = new StarbabaServerError();
                        starbabaServerError.setErrorCode(parseFrom.getCode());
                        starbabaServerError.setMessage(parseFrom.getMsg());
                        deliverError(starbabaServerError);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Malformed bytes at either level, envelope or payload, end here; the stack trace
                // is printed only when logging is enabled.
                if (LogUtils2.isEnabled()) {
                    e.printStackTrace();
                }
                // The ParseError takes the protobuf exception's stack trace so the report points
                // at the failing parse rather than at this line.
                VolleyError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Builds a T by merging the bytes into a new builder from the prototype; prototype must be
         * non-null whenever a listener is set, and bytes that do not match T throw
         * InvalidProtocolBufferException up to parseResponseBytes.
         */
        private void deliverProto(ByteString value) throws InvalidProtocolBufferException {
            long currentTimeMillis = System.currentTimeMillis();
            if (this.listener != null) {
                Response.Listener<T> currentListener;
                // only the listener read is guarded; the callback runs outside the lock
                synchronized (this.lock) {
                    currentListener = this.listener;
                }
                // The listener is called outside the synchronized block, so a slow callback never
                // holds the lock.
                currentListener.onResponse((T) this.prototype.newBuilderForType().mergeFrom(value).build());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Volley calls this only for a successful parseNetworkResponse; it sends the byte array
         * into protobuf decoding instead of handing it to a listener directly.
         */
        @Override
        protected void deliverResponse(byte[] bArr) {
            long currentTimeMillis = System.currentTimeMillis();
            parseResponseBytes(bArr);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
