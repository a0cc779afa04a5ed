package com.telmeno.core.base.net;

/** Result of a request whose answer is parsed into T. */
public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onFailure(String message);
}
