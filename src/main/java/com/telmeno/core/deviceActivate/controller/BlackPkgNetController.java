/*
 * Posts a JSON body with a single blackBox field to the black-box path, under the same service as
 * the activation requests; the caller's listeners receive the answer or the failure unchanged.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the device's TongDun black-box id to the app's server, which checks the device against its black list.
 */
public class BlackPkgNetController {
    public static final String PATH = "api/deviceActivate/blackBox";

    /**
     * Used only to build the request.
     */
    private final Context context;

    public BlackPkgNetController(Context context) {
        this.context = context;
    }

    public void request(String blackBox, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("blackBox", blackBox);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The host is read on each request, so it follows whatever NetUrlUtils returns at that
        // moment.
        String url = NetUrlUtils.getUrl(NetUrlUtils.getHost(), DeviceActivateManager.SERVICE, PATH);
        NetRequest.builder(context).url(url).json(body).success(listener).fail(errorListener).build().request();
    }
}
