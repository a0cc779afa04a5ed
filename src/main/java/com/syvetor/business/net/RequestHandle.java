package com.syvetor.business.net;

import com.android.volley.Request;

/** A request that was put on the queue, as the request methods hand it back to their caller. */
public class RequestHandle {
    private final Request<?> request;

    protected RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle create(Request<?> request) {
        return new RequestHandle(request);
    }

    public Request<?> getRequest() {
        return request;
    }
}
