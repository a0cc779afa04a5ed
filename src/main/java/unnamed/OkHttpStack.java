/*
 * Bridges Volley to OkHttp. executeRequest derives a per-call client whose timeouts match the
 * Volley request, merges the request headers with the extra ones, and maps the Volley method code
 * to an OkHttp method and body. It then runs the call synchronously on the caller's thread and
 * copies the status, headers and full body into Volley's HttpResponse. The client passed to the
 * constructor is never modified, because each call works on a builder copy.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Volley's HTTP stack over an OkHttpClient: each Volley request is sent as one OkHttp call. */
public class OkHttpStack extends BaseHttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // newBuilder copies the base client's settings and shares its connection pool, so the
        // timeout applies to this call only; a 2500 ms Volley timeout gives 2500 ms each for
        // connect, read and write.
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Copied into a new map so putAll leaves the request's own header map untouched; when a
        // name appears in both maps, the additionalHeaders value wins because it is put last.
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        setMethodAndBody(builder, request);

        // execute() blocks, and try-with-resources closes the response when the block ends, which
        // is why the body is read fully into bytes inside the block.
        try (Response response = callClient.newCall(builder.build()).execute()) {
            List<Header> responseHeaders = new ArrayList<>();
            // Each header line is copied on its own, so a name that repeats, such as several
            // Set-Cookie lines, stays as separate Header entries.
            for (int i = 0; i < response.headers().size(); i++) {
                responseHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            ResponseBody body = response.body();
            // A missing body becomes an empty array rather than null.
            byte[] content = body == null ? new byte[0] : body.bytes();
            return new HttpResponse(response.code(), responseHeaders, content);
        }
    }

    private static void setMethodAndBody(okhttp3.Request.Builder builder, Request<?> request) throws AuthFailureError {
        switch (request.getMethod()) {
            // Legacy method code: a non-null body makes the request a POST, otherwise it is a GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(postBody, contentType(request)));
                } else {
                    builder.get();
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // DELETE, POST, PUT and PATCH always get a body, which is empty when the request
                // has none, because OkHttp rejects a null body for POST, PUT and PATCH.
                builder.delete(body(request));
                break;
            case Request.Method.POST:
                builder.post(body(request));
                break;
            case Request.Method.PUT:
                builder.put(body(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OPTIONS and TRACE go through the generic method call with no body.
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(body(request));
                break;
            default:
                // Any method code not listed here fails the call before anything is sent.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static RequestBody body(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // For example, getBody() returning null yields a zero-length body that still carries the
        // request's content type.
        return RequestBody.create(body == null ? new byte[0] : body, contentType(request));
    }

    private static MediaType contentType(Request<?> request) {
        String type = request.getBodyContentType();
        // A null content type gives a body with no media type attached.
        return type == null ? null : MediaType.parse(type);
    }
}
