package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.base.utils.LzCompressor;
import com.syvetor.business.net.NetJsonRequest;
import com.syvetor.business.net.NetRequestHelper;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class RequestManager extends NetRequestHelper {
    private volatile static RequestManager instance;

    private RequestManager() {
        super(AppHelper.getApplication());
    }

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
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RequestHandle fetchWithParams(AuthResult authResult, com.android.volley.o.b<JSONObject> listener, com.android.volley.o.a errorListener) throws Exception {
        String url = NetRequestParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppConfig.get());
        JSONObject jsonObject = NetRequestParams.getParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.openId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.nickname);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.avatarUrl);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.accessToken);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.city);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.unionId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.gender);

        NetJsonRequest request = new NetJsonRequest(
                url,
                NetRequestParams.encodeBody(jsonObject, AppConfig.get()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.c(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetch(com.android.volley.o.b<JSONObject> listener, com.android.volley.o.a errorListener) throws Exception {
        String url = NetRequestParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppConfig.get());
        JSONObject jsonObject = NetRequestParams.getParams(context);
        NetJsonRequest request = new NetJsonRequest(
                url,
                NetRequestParams.encodeBody(jsonObject, AppConfig.get()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.c(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchWithAlipay(AlipayAuthBean bean, com.android.volley.o.b<JSONObject> listener, com.android.volley.o.a errorListener) throws Exception {
        String url = NetRequestParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppConfig.get());
        JSONObject jsonObject = NetRequestParams.getParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliOpenId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliUserId);

        NetJsonRequest request = new NetJsonRequest(
                url,
                NetRequestParams.encodeBody(jsonObject, AppConfig.get()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.c(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchWithExtra(AuthResult authResult, com.android.volley.o.b<JSONObject> listener, com.android.volley.o.a errorListener) throws Exception {
        String url = NetRequestParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.get());
        JSONObject jsonObject = NetRequestParams.getParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.accessToken);

        NetJsonRequest request = new NetJsonRequest(
                url,
                NetRequestParams.encodeBody(jsonObject, AppConfig.get()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.c(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchWithDeviceInfo(com.android.volley.o.b<JSONObject> listener, com.android.volley.o.a errorListener) throws Exception {
        String url = NetRequestParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + NetRequestParams.getUrlSegment(AppHelper.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.get());

        // Sent without a body
        NetJsonRequest request = new NetJsonRequest(
                url,
                null,
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.c(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchWithSession(com.android.volley.o.b<JSONObject> listener, com.android.volley.o.a errorListener) throws Exception {
        String url = NetRequestParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.get());
        JSONObject jsonObject = NetRequestParams.getParams(context);
        try {
            String imei = SystemInfoUtils.getImei(context);
            if(!TextUtils.isEmpty(imei)){
                // Compressed, then Base64-encoded without line wraps
                byte[] compress = LzCompressor.compress(imei.getBytes(), 3);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(compress, 2),StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            String accountId = ServiceRouter.getInstance().getAccountService().getAccountId();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().isPrefFlagOff());
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetJsonRequest request = new NetJsonRequest(
                url,
                NetRequestParams.encodeBody(jsonObject, AppConfig.get()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.c(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchRaw(com.android.volley.o.b<JSONObject> listener, com.android.volley.o.a errorListener) throws Exception {
        String url = NetRequestParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.get());
        JSONObject jsonObject = NetRequestParams.getCommonParams(context, false);

        NetJsonRequest request = new NetJsonRequest(
                url,
                NetRequestParams.encodeBody(jsonObject, AppConfig.get()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.c(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchWithValue(String value, com.android.volley.o.b<JSONObject> listener, com.android.volley.o.a errorListener) throws Exception {
        String url = NetRequestParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.get());
        JSONObject jsonObject = NetRequestParams.getParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        NetJsonRequest request = new NetJsonRequest(
                url,
                NetRequestParams.encodeBody(jsonObject, AppConfig.get()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.c(request);
        return  RequestHandle.create(request);
    }

    public RequestHandle fetchWithCode(int code, com.android.volley.o.b<JSONObject> listener, com.android.volley.o.a errorListener) throws Exception {
        String deviceId = AppHelper.getOrCreateDeviceId();
        String url = NetRequestParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppConfig.get());
        JSONObject jsonObject = NetRequestParams.getCommonParams(context, false);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        NetJsonRequest request = new NetJsonRequest(
                url,
                NetRequestParams.encodeBody(jsonObject, AppConfig.get()),
                listener,
                errorListener
        );
        request.setUseAlternateHost(true);
        requestQueue.c(request);
        return RequestHandle.create(request);
    }
}
