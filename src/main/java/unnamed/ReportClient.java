/*
 * Builds request URLs from the host, a fixed base path and an action, and sends two kinds of
 * calls. requestJson forms a path from the product id and a device id, sends it with NetRequest,
 * and unwraps one nested object from the text reply before handing it to the caller's success
 * listener; a parse failure or missing object reaches the error listener as a VolleyError instead.
 * reportData posts a JSON body through the inherited requestBuilder and only logs the outcome.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报web服务类
 */
public class ReportClient extends BaseNetController {

    /**
     * Holder idiom: INSTANCE is created when the holder class first loads, on the first
     * getInstance call, and the JVM's class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final ReportClient INSTANCE = new ReportClient();
    }

    public static ReportClient getInstance() {
        long time = System.currentTimeMillis();
        ReportClient INSTANCE = SingletonHolder.INSTANCE;
        long end = System.currentTimeMillis() - time;
        if (end > 1692871374290L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return INSTANCE;
    }

    @Override
    protected String getBaseUrl() {
        long time = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis() - time;
        if (end > 1692871374290L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }


    /**
     * Reads AdCoreManager's context when the single instance is first built, not at each request.
     */
    protected ReportClient() {
        super(AdCoreManager.getContext());
    }

    @Override
    protected String buildRequestUrl(String action) {
        long time = System.currentTimeMillis();
        // Every action, in requestJson and reportData, is joined as host, then base path, then
        // action.
        String buildRequestUrl = NetUrlUtils.buildUrl(NetUrlUtils.getHost(), getBaseUrl(), action);
        long end = System.currentTimeMillis() - time;
        if (end > 1692871374290L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildRequestUrl;
    }

    public void requestJson(String withSubUrl, final Response.Listener<JSONObject> successCallback, final Response.ErrorListener errorCallback) {
        StringBuilder sb;
        long beginTime = System.currentTimeMillis();
        String androidid;
        // Falls back to the device id whenever the Android id is null or empty.
        if (TextUtils.isEmpty(AdCoreManager.getAndroidId())) {
            androidid = AdCoreManager.getDeviceId();
        } else {
            androidid = AdCoreManager.getAndroidId();
        }
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreManager.getParams().getProductId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + androidid;
        // The sub path and its separator are added only when withSubUrl is non-empty; null or ""
        // leaves just the product and device part.
        if (!TextUtils.isEmpty(withSubUrl)) {
            sb = new StringBuilder();
            sb.append(url);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(withSubUrl);
            url = sb.toString();
        }
        // The reply is taken as a String and parsed in deliverResponse, so the callers' JSON
        // listeners never see the raw text.
        NetRequest.builder(AdCoreManager.getContext()).url(buildRequestUrl(url))
                .success((Response.Listener<String>) response -> deliverResponse(successCallback, errorCallback, response))
                .fail((Response.ErrorListener) error -> deliverError(errorCallback, error)).build()
                .execute();
        long endtime = System.currentTimeMillis() - beginTime;
        if (endtime > 1692871374290L) {
            System.out.println(endtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls the success listener only when the text parses and holds an object under the decoded
     * key; malformed text throws JSONException and valid JSON without that key gives null, and
     * both end at the error listener.
     */
    private static void deliverResponse(Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback, String response) {
        long beginTime = System.currentTimeMillis();
        try {
            JSONObject data = new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                successCallback.onResponse(data);
                long endtime = System.currentTimeMillis() - beginTime;
                if (endtime > 1692871374290L) {
                    System.out.println(endtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } catch (JSONException ex) {
            // falls through to the error callback below
        }
        // The error listener receives a new VolleyError with a fixed message and no network
        // response.
        errorCallback.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long endtime2 = System.currentTimeMillis() - beginTime;
        if (endtime2 > 1692871374290L) {
            System.out.println(endtime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Network failures are passed on unchanged, so the caller can still read the original
     * response.
     */
    private static void deliverError(Response.ErrorListener errorCallback, VolleyError error) {
        long beginTime = System.currentTimeMillis();
        errorCallback.onErrorResponse(error);
        long endtime = System.currentTimeMillis() - beginTime;
        if (endtime > 1692871374290L) {
            System.out.println(endtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportData(String url, String parentUrl, String data) {
        long beginTime = System.currentTimeMillis();
        // Reports always go to one fixed action, whatever url is passed in.
        String url2 = buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            // The parent field is left out of the body when parentUrl is null or empty; url and
            // data are always put.
            if (!TextUtils.isEmpty(parentUrl)) {
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parentUrl);
            }
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            // Sent as a POST with the JSON object as body; the result is only logged by the two
            // handlers below.
            requestBuilder().url(url2).json(param)
                    .success((Response.Listener<JSONObject>) jsonObject -> onReportSuccess(jsonObject))
                    .fail((Response.ErrorListener) volleyError -> onReportError(volleyError))
                    .method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endtime = System.currentTimeMillis() - beginTime;
        if (endtime > 1692871374290L) {
            System.out.println(endtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onReportSuccess(JSONObject response) {
        long beginTime = System.currentTimeMillis();
        LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endtime = System.currentTimeMillis() - beginTime;
        if (endtime > 1692871374290L) {
            System.out.println(endtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the error message only; a failed report is not retried.
     */
    private static void onReportError(VolleyError error) {
        long beginTime = System.currentTimeMillis();
        LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long endtime = System.currentTimeMillis() - beginTime;
        if (endtime > 1692871374290L) {
            System.out.println(endtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
