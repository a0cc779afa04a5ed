package com.telmeno.core.base.beans.ali;

/**
 * Answers of an Alipay login started by the SDK.
 */
public interface IAliCallback {
    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String message);
}
