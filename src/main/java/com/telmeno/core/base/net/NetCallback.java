package com.telmeno.core.base.net;

/**
 * Result of a request of the SDK: {@link #onSuccess} with the parsed answer, {@link #onFail} (also called
 * {@link #onFailure}) with the error message. An implementation overrides onSuccess and one of the two failure names.
 */
public interface NetCallback<T> extends ResponseCallback<T> {
    @Override
    void onSuccess(T result);

    default void onFail(String message) {
        onFailure(message);
    }

    @Override
    default void onFailure(String message) {
        onFail(message);
    }
}
