package com.telmeno.core.support.functions.common;

/**
 * Failure answer of a support-module request (coins, withdraw), delivered on the main thread.
 */
public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
