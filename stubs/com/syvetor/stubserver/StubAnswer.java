package com.syvetor.stubserver;

import java.nio.charset.StandardCharsets;

/** What the local server stand-in answers to one request: HTTP status, content type and body. */
public final class StubAnswer {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public StubAnswer(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body == null ? new byte[0] : body;
    }

    public static StubAnswer json(String json) {
        return json(200, json);
    }

    public static StubAnswer json(int status, String json) {
        return new StubAnswer(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static StubAnswer text(int status, String text) {
        return new StubAnswer(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static StubAnswer bytes(String contentType, byte[] body) {
        return new StubAnswer(200, contentType, body);
    }

    /** A failed request: the app's error listener gets it (Volley reports 4xx/5xx as ServerError). */
    public static StubAnswer serverError(int status, String message) {
        return text(status, message);
    }
}
