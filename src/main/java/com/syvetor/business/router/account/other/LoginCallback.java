/*
 * Login progress callbacks: which style was chosen (only WEIXIN exists here), then success or
 * failure.
 */
package com.syvetor.business.router.account.other;

/**
 * 登录过程回调
 */
public interface LoginCallback {

    /** 登录方式 */
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLogin(LOGIN_STYLE loginStyle);

    void onLoginSuccess();

    void onLoginFail();
}
