package com.telmeno.core.base.net;

/** Hands a parsed answer or an error message to a {@link ResponseCallback}. */
public final class ResponseHelper {
    private ResponseHelper() {
    }

    public static <T> void deliver(ResponseCallback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static void deliverError(ResponseCallback<?> callback, String message) {
        if (callback != null) {
            callback.onFailure(message);
        }
    }
}
