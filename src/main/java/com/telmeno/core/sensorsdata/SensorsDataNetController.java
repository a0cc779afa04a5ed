/*
 * Singleton controller that posts a JSON object of SensorsData state to the server's report path.
 * Each call builds and sends one POST request; the caller's listeners receive the answer or the
 * failure. No retry or caching happens here.
 */
package com.telmeno.core.sensorsdata;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

/** Sends the SensorsData state of this install to the SDK's server. */
public class SensorsDataNetController extends BaseNetController {
    public static final String SERVICE = "sensorsdata";
    public static final String PATH_REPORT = "report";

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SensorsDataNetController instance;

    private SensorsDataNetController(Context context) {
        super(context);
    }

    public static SensorsDataNetController getInstance() {
        if (instance == null) {
            synchronized (SensorsDataNetController.class) {
                if (instance == null) {
                    // Uses the ad core's context as it is at the first call, so that call needs
                    // AdCoreManager to hold a context.
                    instance = new SensorsDataNetController(AdCoreManager.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServiceName() {
        // The service name the base class uses in buildRequestUrl, combined here with PATH_REPORT.
        return SERVICE;
    }

    /** Posts {@code data}; the answer reaches {@code listener}, a failure {@code errorListener}. */
    public void report(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The request is built and sent on each call; data goes as the JSON body unchanged.
        requestBuilder()
                .url(buildRequestUrl(PATH_REPORT))
                .json(data)
                .method(Request.Method.POST)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
