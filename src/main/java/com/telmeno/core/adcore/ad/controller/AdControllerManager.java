/*
 * Singleton network controller that posts ad statistics events to the app server. report wraps the
 * action name and its params into one JSON body and sends it as a POST. The URL comes from
 * buildRequestUrl with this service name and the report path. Success and failure are only logged,
 * so callers get no result back and nothing is retried.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLogger;

/**
 * 广告统计数据上报到应用服务端：POST {host}/ad-statistics/report，body {"action": 事件, "params": 数据}。
 */
public class AdControllerManager extends BaseNetController {

    public static final String SERVICE = "ad-statistics";
    public static final String PATH_REPORT = "report";
    private static final String TAG = "AdControllerManager";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AdControllerManager instance;

    private AdControllerManager(Context context) {
        super(context);
    }

    public static AdControllerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdControllerManager.class) {
                if (instance == null) {
                    instance = new AdControllerManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * This is the service segment the base controller receives when it builds request URLs.
     */
    @Override
    protected String getServiceName() {
        return SERVICE;
    }

    public void report(String action, JSONObject params) {
        JSONObject body = new JSONObject();
        // The constant names cannot trigger JSONException. A null params leaves the "params" key
        // out, because JSONObject.put with a null value removes the mapping.
        try {
            body.put("action", action);
            body.put("params", params);
        } catch (JSONException ignored) {
        }
        requestBuilder()
                .url(buildRequestUrl(PATH_REPORT))
                .json(body)
                .method(Request.Method.POST)
                .success(response -> AdLogger.debug(TAG, "reported " + action))
                .fail(error -> AdLogger.error(TAG, "report " + action + " failed: " + error))
                .build()
                .request();
    }
}
