/*
 * ARouter provider contract for account work: Alipay and general login, a token setter, fetching
 * user info through a callback, logout, and getters for the user info, user id, nickname, access
 * token and WeChat channel.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.UserInfo;
import unnamed.UserInfoCallback;
import unnamed.ViewContract;

public interface IAccountService extends IProvider {

    void loginWithAlipay(Context context, AlipayAuthCallback listener);

    void login(Context context, ViewContract viewContract);

    void setToken(String userId);

    /**
     * The result is delivered through the callback, not returned.
     */
    void requestUserInfo(UserInfoCallback loginCallback);

    void logout();

    UserInfo getUserInfo();

    String getUserId();

    String getNickname();

    String getAccessToken();

    /** 设备激活得到的渠道 */
    void setActivityChannel(String activityChannel);

    String getWxChannel();

}
