/*
 * Builds signed JSON requests and queues them on one shared instance. Each fetch method takes the
 * same steps: make a signed URL from a decoded path and a host (getEndpoint() or the inherited
 * getUrl()), build the parameters from context, add its own fields, wrap the body with the
 * AppConfig flag, set the alternate host, add the request to the inherited requestQueue, and
 * return a RequestHandle for that request. Results and failures go to the Volley listener pair the
 * caller passes in. request() is different: it sends the caller's URL and JSON text as given,
 * without signing or the alternate host.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.base.utils.LzCompressor;
import com.android.volley.Response;
import com.syvetor.business.net.NetRequestHelper;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.net.StarbabaJsonRequest;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class RequestManager extends NetRequestHelper {
    /**
     * Volatile is required for the double-checked locking below; without it another thread could
     * see a non-null reference before the constructor has finished.
     */
    private volatile static RequestManager instance;

    /**
     * The private constructor means the only way to get an instance is through getInstance(). It
     * passes the application context, not an activity, so the long-lived singleton does not hold a
     * shorter-lived context.
     */
    private RequestManager() {
        super(AppHelper.getApplication());
    }

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both passed the first check from each creating an
     * instance.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getEndpoint() {
        // This host is used only by fetchWithParams, fetch and fetchWithAlipay. The other fetch
        // methods call getUrl() instead.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Copies seven AuthResult fields into the body. With org.json, putting a null value removes
     * the key, so a null field is left out rather than sent as null. JSONException from put, or a
     * null authResult, is thrown before anything is queued.
     */
    public RequestHandle fetchWithParams(AuthResult authResult, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppConfig.isEnabled());
        JSONObject jsonObject = NetRequestParams.buildBaseParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.openId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.nickname);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.avatarUrl);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.accessToken);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.city);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.unionId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.gender);

        StarbabaJsonRequest request = new StarbabaJsonRequest(
                url,
                NetRequestParams.wrapResponse(jsonObject, AppConfig.isEnabled()),
                listener,
                errorListener
        );
        // Every fetch method sets this flag before queuing, so a new endpoint method should do the
        // same to reach the same host.
        request.setUseAlternateHost(true);
        // The request is queued first and then wrapped, so the returned handle refers to a request
        // that may already be in flight.
        requestQueue.add(request);
        return  RequestHandle.create(request);
    }

    /**
     * Sends only the base parameters built from context, with no caller data.
     */
    public RequestHandle fetch(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppConfig.isEnabled());
        JSONObject jsonObject = NetRequestParams.buildBaseParams(context);
        StarbabaJsonRequest request = new StarbabaJsonRequest(
                url,
                NetRequestParams.wrapResponse(jsonObject, AppConfig.isEnabled()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return  RequestHandle.create(request);
    }

    /**
     * Adds the Alipay open id and user id from the bean. A null bean throws before the request is
     * built.
     */
    public RequestHandle fetchWithAlipay(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppConfig.isEnabled());
        JSONObject jsonObject = NetRequestParams.buildBaseParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliOpenId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliUserId);

        StarbabaJsonRequest request = new StarbabaJsonRequest(
                url,
                NetRequestParams.wrapResponse(jsonObject, AppConfig.isEnabled()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchWithExtra(AuthResult authResult, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The host comes from getUrl(), unlike the three methods above that use getEndpoint().
        String url = NetRequestParams.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.isEnabled());
        JSONObject jsonObject = NetRequestParams.buildBaseParams(context);
        // Only the access token is taken from authResult here. Its other fields are ignored.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.accessToken);

        StarbabaJsonRequest request = new StarbabaJsonRequest(
                url,
                NetRequestParams.wrapResponse(jsonObject, AppConfig.isEnabled()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The path is three parts joined together: a decoded prefix, a segment derived from the
        // application, and a decoded suffix.
        String url = NetRequestParams.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + NetRequestParams.getUrlSegment(AppHelper.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.isEnabled());

        // Sent without a body
        StarbabaJsonRequest request = new StarbabaJsonRequest(
                url,
                null,
                listener,
                errorListener
        );
        // The request still goes to the alternate host even though it has no body.
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchWithSession(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.isEnabled());
        JSONObject jsonObject = NetRequestParams.buildBaseParams(context);
        // Everything in this block is best effort. If a step throws, the fields put before it stay
        // in the body and the request is still sent. For example, if getImei throws, the body
        // carries neither the IMEI nor the account and settings fields.
        try {
            String imei = SystemInfoUtils.getImei(context);
            // TextUtils.isEmpty treats null and "" the same, so an unavailable IMEI just leaves
            // the key out.
            if(!TextUtils.isEmpty(imei)){
                // Compressed, then Base64-encoded without line wraps
                byte[] compress = LzCompressor.compress(imei.getBytes(), 3);
                // The second decoded string names the charset for the String constructor. If that
                // name is not supported, the exception is caught below and the remaining fields
                // are skipped.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(compress, 2),StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // The value stored here comes from getNickname(), whatever the variable is called. A
            // null account service throws and is caught, and the flag on the next line is then
            // never added.
            String accountId = ServiceRouter.getInstance().getAccountService().getNickname();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().isPrefFlagOff());
        } catch (Exception e) {
            e.printStackTrace();
        }

        StarbabaJsonRequest request = new StarbabaJsonRequest(
                url,
                NetRequestParams.wrapResponse(jsonObject, AppConfig.isEnabled()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchRaw(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.isEnabled());
        // Starts from buildParams(context, false) instead of buildBaseParams, as fetchWithCode
        // does.
        JSONObject jsonObject = NetRequestParams.buildParams(context, false);

        StarbabaJsonRequest request = new StarbabaJsonRequest(
                url,
                NetRequestParams.wrapResponse(jsonObject, AppConfig.isEnabled()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchWithValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.isEnabled());
        JSONObject jsonObject = NetRequestParams.buildBaseParams(context);
        // If value is null, the key is removed rather than sent.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        StarbabaJsonRequest request = new StarbabaJsonRequest(
                url,
                NetRequestParams.wrapResponse(jsonObject, AppConfig.isEnabled()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchWithCode(int code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The id is read before the URL is built and sent next to code, which is stored as a JSON
        // number.
        String deviceId = AppHelper.getOrCreateRandomId();
        String url = NetRequestParams.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.isEnabled());
        JSONObject jsonObject = NetRequestParams.buildParams(context, false);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        StarbabaJsonRequest request = new StarbabaJsonRequest(
                url,
                NetRequestParams.wrapResponse(jsonObject, AppConfig.isEnabled()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    /** A request of the web page (JS bridge): its body goes encoded, the answer comes back decoded (ServerJsonRequest). */
    public RequestHandle request(String url, String postData, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Malformed postData makes the JSONObject constructor throw before anything is queued.
        // This path skips buildSignedUrl and setUseAlternateHost, so the URL is used exactly as
        // passed.
        ServerJsonRequest request = new ServerJsonRequest(url, new JSONObject(postData), listener, errorListener);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }
}
