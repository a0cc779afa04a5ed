package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

import unnamed.IModuleService;

/**
 * The SDK's user: the account the ad core's server gives this device (with its WeChat and Alipay bindings).
 * Implementation: {@link UserService}.
 */
public interface IUserService extends IModuleService {
    /** The account, or null before the first login. */
    WxUserLoginResult getWxUserInfo();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    void saveAliInfoToAccount(String aliUserId);

    /** When the user was attributed to the channel (ms), 0 when unknown. */
    long getUserAttributionTime();

    /** Logs in with the device (no user input) and keeps the account. */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
