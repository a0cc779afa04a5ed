package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdraw and coin-record requests of the support module (CoinManager): POST JSON to the SDK's server, answered
 * through the given listeners. Whether the account may withdraw (bound WeChat / Alipay) is CoinManager's check.
 */
public class WithdrawNetController extends BaseNetController {
    public static final String SERVICE = "support";
    public static final String PATH_WITHDRAW = "api/withdraw/submit";
    public static final String PATH_WITHDRAW_BY_TYPE = "api/withdraw/submitByType";
    public static final String PATH_COIN_RECORDS = "api/coin/records";
    public static final String PATH_COIN_HISTORY = "api/coin/history";

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return SERVICE;
    }

    /** Withdrawal of the entry {@code id} (CoinManager.submitWithdraw), with the caller's remark. */
    public void withdraw(String id, String remark, Response.Listener<JSONObject> listener,
                  Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("id", id);
            body.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(PATH_WITHDRAW, body, listener, errorListener);
    }

    /** Withdrawal to an account of the given type (1 WeChat, 2 Alipay; CoinManager.submitWithdrawByType). */
    public void withdrawByType(int withdrawType, String id, String remark, Response.Listener<JSONObject> listener,
                  Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("withdrawType", withdrawType);
            body.put("id", id);
            body.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(PATH_WITHDRAW_BY_TYPE, body, listener, errorListener);
    }

    /** The coin records up to the server time given. */
    public void getCoinRecords(String serverTime, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(PATH_COIN_RECORDS, timeBody(serverTime), listener, errorListener);
    }

    /** The coin history up to the server time given. */
    public void getCoinHistory(String serverTime, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(PATH_COIN_HISTORY, timeBody(serverTime), listener, errorListener);
    }

    private static JSONObject timeBody(String serverTime) {
        JSONObject body = new JSONObject();
        try {
            body.put("serverTime", serverTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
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
