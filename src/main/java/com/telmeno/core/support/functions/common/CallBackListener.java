package com.telmeno.core.support.functions.common;

/**
 * Success answer of a support-module request (coins, withdraw), delivered on the main thread.
 */
public interface CallBackListener<T> {
    void onSuccess(T data);
}
