/*
 * Subclass of RequestHandle whose only addition is the static wrap factory; the result works
 * wherever a RequestHandle is expected.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/** Other name of {@link RequestHandle}. */
public class RequestResult extends RequestHandle {

    protected RequestResult(Request<?> request) {
        super(request);
    }

    public static RequestResult wrap(Request<?> request) {
        return new RequestResult(request);
    }
}
