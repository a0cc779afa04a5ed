package com.syvetor.business.statistics;

import com.android.volley.Response;
import com.syvetor.business.net.NetRequestHelper;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.RequestResult;
import com.syvetor.business.net.StarbabaJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.AppConfig;

/**
 * The app server's statistics client: reports the furthest launch step reached (the "version" VersionManager sends:
 * -4 launch page, -3 splash ad shown, -2 main page entered), in the request form of the app's other clients.
 */
public class StatisticsNetController extends NetRequestHelper {

    /** Called from Kotlin as {@code StatisticsNetController.instance}. */
    public static final StatisticsNetController instance = create();

    private static StatisticsNetController create() {
        return AppHelper.getApplication() == null ? null : new StatisticsNetController();
    }

    private StatisticsNetController() {
        super(AppHelper.getApplication());
    }

    @Override
    protected String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RequestResult requestVersion(int version, Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.isEnabled());
        JSONObject params = NetRequestParams.buildParamsWithDefaults(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version);
        StarbabaJsonRequest request = new StarbabaJsonRequest(url, NetRequestParams.wrapResponse(params, AppConfig.isEnabled()),
                listener, errorListener);
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return RequestResult.wrap(request);
    }
}
