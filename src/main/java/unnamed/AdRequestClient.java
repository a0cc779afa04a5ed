/*
 * Builds an ad bid request from the placement, app and device details, serializes it with fastjson
 * and posts it as JSON through a NetRequest, then parses the JSON reply into BidResponse2 for the
 * caller's NetCallback. One shared instance is created lazily by the holder class from
 * AdCoreManager's context, so AdCoreManager must already have a context when getInstance is first
 * called. Success and failure both reach the caller only through onResponse and onError. If the
 * body can't be turned into a JSONObject, nothing is sent and the callback is not called.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestClient extends BaseNetController {

    /**
     * The holder class is initialised on the first call, so the single instance is built lazily,
     * and JVM class-initialisation rules make that construction happen once even across threads.
     */
    public static AdRequestClient getInstance() {
        long l = System.currentTimeMillis();
        AdRequestClient instance = SingletonHolder.INSTANCE;

        if (System.currentTimeMillis() - l > 1692871375376L) {
            System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }

    /**
     * Private so that the holder is the only creator; the AdCoreManager context goes to the base
     * class and is later used to build each NetRequest.
     */
    private AdRequestClient() {
        super(AdCoreManager.getContext());
    }

    /**
     * Fills one impression for advId, plus app and device sections, attaches sdkToken and posts
     * the result; the outcome arrives only through resultCallback, never as a return value.
     */
    public final void requestAd(String appId, String advId, String sdkToken, NetCallback<BidResponse2> resultCallback) {
        long l = System.currentTimeMillis();
        
        BidRequest2 bidRequest = new BidRequest2();
        BidRequest2.Impression imp = new BidRequest2.Impression();
        imp.placementId = advId;
        imp.displayManager = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.displayManagerVersion = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.bidFloorCurrency = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        List<BidRequest2.Impression> impList = new ArrayList<>();
        impList.add(imp);
        // The impression list always holds exactly one entry per call.
        bidRequest.imp = impList;
        //应用信息
        BidRequest2.App app = new BidRequest2.App();
        app.appId = appId;
        app.appVersion = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // Orientation and, below, device type are the same constant on every request.
        app.orientation = 1;
        app.appName = AppUtils.getAppName();
        bidRequest.app = app;
        //设备信息
        BidRequest2.Device device = new BidRequest2.Device();
        device.userAgent = DeviceInfo.getWebViewUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getAppScreenWidth();
        device.language = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        // The operator string is compared with three fixed values in order; when none matches,
        // mccmnc stays null, and fastjson leaves null fields out of the output by default.
        String opreator = PhoneUtils.getSimOperatorByMnc();
        if (opreator.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (opreator.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (opreator.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Ethernet maps to 101, Wi-Fi to 100, and 2G, 3G and 4G to 2, 3 and 4; every other network
        // type, including none or unknown, becomes 0.
        NetworkUtils.NetworkType netWorkType = NetworkUtils.getNetworkType();
        if (netWorkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (netWorkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (netWorkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (netWorkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (netWorkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        // Each identifier is sent both raw and as HashUtils.hashString of that same value, so each
        // hash always matches the raw field beside it.
        device.imei = DeviceInfo.getImei(AdCoreManager.getContext());
        device.imeiMd5 = HashUtils.hashString(device.imei);
        device.oaid = AdCoreManager.getDeviceIdentifiers().getOaid();
        device.oaidMd5 = HashUtils.hashString(device.oaid);
        device.dpid = DeviceInfo.getUniqueId(AdCoreManager.getContext());
        device.dpidMd5 = HashUtils.hashString(device.dpid);
        // screenHeightPx repeats the h value, but screenWidthPx uses the full screen width while w
        // uses the app's usable width, so the two widths can differ.
        device.screenHeightPx = ScreenUtils.getScreenHeight();
        device.screenWidthPx = ScreenUtils.getScreenWidth();
        bidRequest.device = device;
        bidRequest.sdkToken = sdkToken;

        String url = NetUrlUtils.getUrl(NetUrlUtils.getHost(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // fastjson writes the keys from the @JSONField names, and the text is re-parsed into
            // an org.json JSONObject because that is the type NetRequest.json accepts.
            JSONObject requestJson = new JSONObject(JSON.toJSONString(bidRequest));
            NetRequest request = NetRequest
                    .builder(context)
                    .url(url)
                    .json(requestJson)
                    .method(Request.Method.POST)
                    .success((Response.Listener<JSONObject>) response -> {
                        onResponse(resultCallback, response);
                    })
                    .fail((Response.ErrorListener) error -> {
                        onError(resultCallback, error);
                    }).build();
            request.request();
        } catch (JSONException e) {
            // the request is not sent when its body can't be built
        }

        if (System.currentTimeMillis() - l > 1692871375376L) {
            System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getServiceName() {
        long l = System.currentTimeMillis();

        if (System.currentTimeMillis() - l > 1692871375376L) {
            System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Round-trips the org.json reply through its string form so that fastjson can map it onto
     * BidResponse2; a parse exception is not caught here and propagates out of the success
     * listener.
     */
    private static void onResponse(NetCallback resultCallback, JSONObject response) {
        long l = System.currentTimeMillis();
        resultCallback.onSuccess(JSON.parseObject(response.toString(), BidResponse2.class));

        if (System.currentTimeMillis() - l > 1692871375376L) {
            System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onError(NetCallback resultCallback, VolleyError err) {
        long l = System.currentTimeMillis();
        // Only the error's message text reaches the caller, not its network response or status
        // code, and that message can be null.
        resultCallback.onFail(err.getMessage());

        if (System.currentTimeMillis() - l > 1692871375376L) {
            System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class SingletonHolder {
        private static final AdRequestClient INSTANCE = new AdRequestClient();
    }

}
