/*
 * Singleton network controller that fetches one ad position's configuration and hands it to an
 * AdPositionCallback. requestConfig posts the position id as JSON. onResponse then parses either
 * the response's "data" object or, when that is absent, the whole response into a
 * PositionConfigBean. A parse exception reaches onError with code -2 and a request failure with
 * code -1.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLogger;
import unnamed.AdPositionCallback;

/**
 * 向应用服务端请求广告位配置：POST {host}/ad-position/config，body {"adPosId": 广告位}；
 * 答复为 PositionConfigBean 的 JSON（可放在 "data" 里）。
 */
public class PositionConfigController extends BaseNetController {

    public static final String SERVICE = "ad-position";
    public static final String PATH_CONFIG = "config";
    private static final String TAG = "PositionConfigController";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PositionConfigController instance;

    private PositionConfigController(Context context) {
        super(context);
    }

    public static PositionConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigController.class) {
                if (instance == null) {
                    instance = new PositionConfigController(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServiceName() {
        return SERVICE;
    }

    /**
     * callback must not be null, because both the response handler and the failure handler call it
     * without a check.
     */
    public void requestConfig(final String adPosId, final AdPositionCallback callback) {
        JSONObject body = new JSONObject();
        try {
            // The constant key cannot trigger JSONException. A null adPosId leaves the key out of
            // the body, since put with null removes the mapping.
            body.put("adPosId", adPosId);
        } catch (JSONException ignored) {
        }
        String url = buildRequestUrl(PATH_CONFIG);
        AdLogger.debug(TAG, "request position config " + adPosId + " " + url);
        requestBuilder()
                .url(url)
                .json(body)
                .method(Request.Method.POST)
                .onResponse(response -> {
                    PositionConfigBean bean;
                    try {
                        // optJSONObject returns null when "data" is missing or is not an object,
                        // so both shapes parse the same way. For example,
                        // {"data":{"adPosId":"p1"}} and {"adPosId":"p1"} give the same bean.
                        JSONObject data = response.optJSONObject("data");
                        bean = JSON.parseObject((data != null ? data : response).toString(), PositionConfigBean.class);
                    } catch (Exception e) {
                        callback.onError(-2, "position config parse error: " + e.getMessage());
                        return;
                    }
                    // This call sits outside the try, so an exception thrown inside the callback
                    // is not reported back as a parse error.
                    callback.onConfigLoaded(bean);
                })
                .fail(error -> callback.onError(-1, "position config request failed: " + error))
                .build()
                .request();
    }
}
