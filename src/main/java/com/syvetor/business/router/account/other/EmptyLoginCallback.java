/*
 * LoginCallback whose three methods are empty, usable where a callback is required but no reaction
 * to login events is needed.
 */
package com.syvetor.business.router.account.other;

public class EmptyLoginCallback implements LoginCallback {

    @Override
    public void onLogin(LoginCallback.LOGIN_STYLE loginStyle) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }
}
