package com.syvetor.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** One request the local server stand-in received: method, path, query, headers (names in lower case) and body. */
public final class StubRequest {
    public final String method;
    public final String path;
    public final String query;
    public final Map<String, List<String>> headers;
    public final byte[] body;

    StubRequest(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = query == null ? "" : query;
        this.headers = Collections.unmodifiableMap(headers);
        this.body = body == null ? new byte[0] : body;
    }

    /** First value of a header, null when absent. */
    public String header(String name) {
        List<String> values = headers.get(name.toLowerCase());
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String contentType() {
        String type = header("content-type");
        return type == null ? "" : type;
    }

    public boolean hasBody() {
        return body.length > 0;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body is a JSON object (the app's JSON requests: NetRequest, StarbabaJsonRequest, ServerJsonRequest...). */
    public boolean isJsonObject() {
        String text = text().trim();
        return text.startsWith("{") && text.endsWith("}");
    }

    /** The body is binary (the protobuf requests of ProtoRequest carry no content type and a binary body). */
    public boolean isBinary() {
        return hasBody() && !isJsonObject();
    }

    @Override
    public String toString() {
        return method + " " + path + (query.isEmpty() ? "" : "?" + query) + " (" + body.length + " bytes)";
    }
}
