package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/** Callbacks of a login run (EmptyLoginListener implements them all). Minimal: the members its implementors override. */
public interface LoginListener {
    void onLoginResponse(GameAccountLoginResponse response);

    void onDismiss();

    void onCancel();

    void onShow();

    void onRetry();

    void onResult(String result);
}
