/*
 * Holds one user account in memory, mirrored as Gson JSON in the private SharedPreferences file
 * adcore_user. getWxUserInfo reads that file lazily once a context exists, and save writes both
 * copies. The binding checks and the attribution time are all derived from that loaded account.
 * loginByAdHead fetches a fresh account and stores it before telling the caller, while
 * updateUserCdid only sends the value and keeps nothing locally.
 */
package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's user service: logs the device in with the SDK's server ({@link #loginByAdHead}), keeps the account
 * across starts and sends account changes (CDID) to the server.
 */
public class UserService implements IUserService {
    public static final String PATH_LOGIN = "api/user/loginByAdHead";
    public static final String PATH_UPDATE_CDID = "api/user/updateCdid";

    private static final String PREFS = "adcore_user";
    private static final String KEY_ACCOUNT = "account";

    private final Gson gson = new Gson();
    private WxUserLoginResult account;
    /**
     * Set only once preferences could be read, or after save; while AdCoreManager has no context,
     * each call tries the file again.
     */
    private boolean loaded;

    public UserService() {
    }

    @Override
    public synchronized WxUserLoginResult getWxUserInfo() {
        if (!loaded) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                loaded = true;
                String json = prefs.getString(KEY_ACCOUNT, null);
                if (!TextUtils.isEmpty(json)) {
                    try {
                        account = gson.fromJson(json, WxUserLoginResult.class);
                    } catch (RuntimeException e) {
                        account = null;
                    }
                }
            }
        }
        return account;
    }

    @Override
    public boolean hasBindWxInfo() {
        WxUserLoginResult info = getWxUserInfo();
        return info != null && !TextUtils.isEmpty(info.getOpenId());
    }

    @Override
    public boolean hasBindAliInfo() {
        WxUserLoginResult info = getWxUserInfo();
        return info != null && !TextUtils.isEmpty(info.getAliUserId());
    }

    @Override
    public synchronized void saveAliInfoToAccount(String aliUserId) {
        WxUserLoginResult info = getWxUserInfo();
        // With no account yet, a blank one holding only the Alipay id is saved; otherwise the
        // loaded account's other fields are kept.
        if (info == null) {
            info = new WxUserLoginResult();
        }
        info.setAliUserId(aliUserId);
        save(info);
    }

    @Override
    public long getUserAttributionTime() {
        WxUserLoginResult info = getWxUserInfo();
        return info == null ? 0 : info.getUserAttributionTime();
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        String url = NetUrlUtils.getUrl(NetUrlUtils.getHost(), DeviceActivateManager.SERVICE, PATH_LOGIN);
        Response.Listener<JSONObject> onAnswer = response -> {
            JSONObject data = response.optJSONObject("data");
            WxUserLoginResult result;
            try {
                // The account is read from the response's data object when present, else from the
                // whole response, so both a wrapped and a bare answer are accepted.
                result = gson.fromJson((data != null ? data : response).toString(), WxUserLoginResult.class);
            } catch (RuntimeException e) {
                result = null;
            }
            // An answer without a user id counts as failure: the error listener gets a
            // VolleyError, nothing is saved and the previous account stays.
            if (result == null || TextUtils.isEmpty(result.getUserId())) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError("login answer without a user"));
                }
                return;
            }
            // Saving and setting the core's user id happen before the listener runs, so the
            // listener already sees the new account through getWxUserInfo.
            save(result);
            AdCoreManager.setUserId(result.getUserId());
            if (listener != null) {
                listener.onResponse(result);
            }
        };
        // The login request carries an empty JSON body.
        NetRequest.builder(AdCoreManager.getContext()).url(url).json(new JSONObject())
                .success(onAnswer).fail(errorListener).build().request();
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("cdid", cdid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = NetUrlUtils.getUrl(NetUrlUtils.getHost(), DeviceActivateManager.SERVICE, PATH_UPDATE_CDID);
        NetRequest.builder(AdCoreManager.getContext()).url(url).json(body)
                .success(listener).fail(errorListener).build().request();
    }

    /**
     * Memory is updated even when preferences are unavailable; the account then lasts only for
     * this process.
     */
    private synchronized void save(WxUserLoginResult info) {
        account = info;
        loaded = true;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_ACCOUNT, gson.toJson(info)).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = AdCoreManager.getContext();
        // Null until AdCoreManager has a context, which every caller treats as storage being
        // unavailable.
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
