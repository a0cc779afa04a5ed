package com.telmeno.core.base.net;

/** Other name of {@link RequestQueueFactory} (getRequestQueue). */
public class RequestQueueHolder extends RequestQueueFactory {
}
