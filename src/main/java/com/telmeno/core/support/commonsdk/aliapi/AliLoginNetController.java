/*
 * Sends the two POST requests of the Alipay login to the "support" service. The first fetches the
 * signed auth info with an empty body; the second binds the granted account using the auth code
 * and user id taken from the Alipay answer. Both go through one private post helper, and each
 * answer or failure goes to the listeners the caller passes.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server side of the SDK's Alipay login (AliLoginService): the signed auth info the Alipay SDK needs
 * ({@link #requestLoginSign}), then the binding of the granted Alipay account to the user ({@link #bindAliUser}).
 */
public class AliLoginNetController extends BaseNetController {
    public static final String SERVICE = "support";
    public static final String PATH_LOGIN_SIGN = "api/alipay/loginSign";
    public static final String PATH_BIND = "api/alipay/bindUser";

    public AliLoginNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return SERVICE;
    }

    public void requestLoginSign(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(PATH_LOGIN_SIGN, new JSONObject(), listener, errorListener);
    }

    public void bindAliUser(String authCode, String userId, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        // A null authCode or userId leaves its key out of the body, since org.json's put with a
        // null value removes that mapping.
        JSONObject body = new JSONObject();
        try {
            body.put("authCode", authCode);
            body.put("aliUserId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(PATH_BIND, body, listener, errorListener);
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        // Every request is a JSON POST to the path resolved by getUrl. The success listener gets
        // the answer's JSONObject and the error listener gets the failure.
        requestBuilder()
                .url(getUrl(path))
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }
}
