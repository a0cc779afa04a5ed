package com.telmeno.core.base.net;

/** The SDK's server error: the app's {@link com.syvetor.business.net.StarbabaServerError} (status, error code, message). */
public class StarbabaServerError extends com.syvetor.business.net.StarbabaServerError {

    public StarbabaServerError() {
        super();
    }

    public StarbabaServerError(String message) {
        super(message);
    }
}
