package com.telmeno.core.adcore.core;

/** Receives the result of an asynchronous step of the ad core (OnceCallback, DelayedCallback wrap it). */
public interface ResultCallback<T> {
    void onResult(T result);
}
