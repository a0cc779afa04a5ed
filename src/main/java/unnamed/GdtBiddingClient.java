/*
 * Sends a server-to-server bid request for one video impression and delivers the reply to a
 * NetCallback as a GDTS2SBiddingBean.Resp. requestBid chooses one of two transports from the
 * loader config: a protobuf POST built with ProtoRequestBuilder, or a JSON POST added to the
 * shared Volley request queue. Both transports describe the same app, screen, network type, device
 * identifiers and buyer id. Both end in onSuccess or onFailure on the caller's callback. The JSON
 * reply is first rebuilt into the protobuf Resp, so callers handle a single result type. One
 * shared instance is created lazily through a holder class and bound to the context held by
 * AdCoreManager.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.utils.StringUtil;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广点通的广告请求
 */
public final class GdtBiddingClient extends BaseNetController {

    /**
     * Holder idiom: the JVM initialises INSTANCE once, on the first access to SingletonHolder, so
     * concurrent first callers all receive the same client without explicit locking.
     */
    private static class SingletonHolder {
        private static final GdtBiddingClient INSTANCE = new GdtBiddingClient();
    }

    /**
     * The first call triggers construction, and construction reads AdCoreManager.getContext(), so
     * the core manager must already have its context when this is first called.
     */
    public static GdtBiddingClient getInstance() {
        long startTime = System.currentTimeMillis();
        GdtBiddingClient instance = GdtBiddingClient.SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1692871376232L) {System.out.println(elapsed+ StringDecoder.decode( new byte[]{}, new byte[]{}));}
        return instance;
    }

    /**
     * Private, so instances come only from the holder; requestBidDirect later passes the inherited
     * context field to ProtoRequestBuilder.
     */
    private GdtBiddingClient() {
        super(AdCoreManager.getContext());
    }

    /**
     * Returns as soon as the request is dispatched, and the result arrives later through the
     * callback. The ip argument is used only by the JSON path; the protobuf request carries no ip.
     */
    public void requestBid(String appId, String tagId, String buyerId, String ip, NetCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The loader config decides between the JSON and the protobuf request
        if (AdLoaderConfig.getInstance().isJsonBiddingEnabled()) {
            this.requestBidJson(appId, tagId, buyerId, ip, callback);
        } else {
            this.requestBidDirect(appId, tagId, buyerId, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1692871376232L) {System.out.println(elapsed+ StringDecoder.decode( new byte[]{}, new byte[]{}));}
    }

    /**
     * Builds a Req holding ext, app, exactly one imp and device, then POSTs it. The connection
     * type is coded as ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6 and anything else 0, and 3 is never
     * produced. For example, on 4G none of the first four tests match, so the value starts at 0 in
     * the else branch and is then set to 6.
     */
    private void requestBidDirect(String appId, String tagId, String buyerId, final NetCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        byte unknownType = 0;
        byte connectionType;
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else {
            // Any network type not listed here, such as none or unknown, keeps the value 0.
            connectionType = unknownType;
            if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
                connectionType = 6;
            }
        }

        // Each nullable string passes through StringUtil.safe before it reaches a generated
        // protobuf setter, because those setters throw NullPointerException on null.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringUtil.safe(buyerId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().setId(StringUtil.safe(appId)).setBundle(StringUtil.safe(AppUtils.getAppPackageName())).setName(StringUtil.safe(AppUtils.getAppName())).build();
        // The video slot takes the app screen's height and width, so the ad is requested at the
        // size of the app's own window.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode( new byte[]{}, new byte[]{})).setTagid(StringUtil.safe(tagId)).setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build()).build();
        // The device carries the IMEI value as ifa, plus OAID and Android ID inside its ext,
        // together with the connection type worked out above. The next statement wraps everything
        // in a Req, builds the URL from NetUrlUtils.getHost(), and sends it as a POST whose
        // listeners route to onBidResponse or onBidError.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().setUa(StringUtil.safe(DeviceInfo.getWebViewUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectionType).setIfa(StringUtil.safe(DeviceInfo.getImei(AdCoreManager.getContext()))).setMake(StringUtil.safe(Build.MANUFACTURER)).setModel(StringUtil.safe(Build.MODEL)).setOsv(StringUtil.safe(Build.VERSION.RELEASE)).setOs(StringDecoder.decode( new byte[]{}, new byte[]{})).setDevicetype(StringDecoder.decode( new byte[]{}, new byte[]{})).setLanguage(StringDecoder.decode( new byte[]{}, new byte[]{})).setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode( new byte[]{}, new byte[]{})).build()).setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtil.safe(AdCoreManager.getIdentity().getOaid())).setAndroidId(StringUtil.safe(NetUrlUtils.getAndroidId(AdCoreManager.getContext()))).build()).build();
        ((ProtoRequestBuilder) ProtoRequestBuilder.create(context, GDTS2SBiddingBean.Resp.getDefaultInstance()).setMessage(GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build()).setUrl(NetUrlUtils.buildUrl(NetUrlUtils.getHost(), StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}))).setMethod(Request.Method.POST).setSuccessListener((Response.Listener<GDTS2SBiddingBean.Resp>) resp -> GdtBiddingClient.onBidResponse(callback, resp)).setErrorListener(error -> GdtBiddingClient.onBidError(callback, error)).build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1692871376232L) {System.out.println(elapsed+ StringDecoder.decode( new byte[]{}, new byte[]{}));}
    }

    /**
     * Success listener for the protobuf path. The whole message is printed to text only when
     * logging is enabled, which avoids the conversion cost otherwise, and the response is then
     * passed on unchanged.
     */
    private static void onBidResponse(NetCallback<GDTS2SBiddingBean.Resp> callback, GDTS2SBiddingBean.Resp resp) {
        long startTime = System.currentTimeMillis();
        if (AdLogger.isEnabled()) {
            AdLogger.info(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        }

        callback.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1692871376232L) {System.out.println(elapsed+ StringDecoder.decode( new byte[]{}, new byte[]{}));}
    }

    /**
     * Only the error message is forwarded; the VolleyError object and any status it carries are
     * dropped, and getMessage() may be null.
     */
    private static void onBidError(NetCallback<GDTS2SBiddingBean.Resp> callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFailure(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1692871376232L) {System.out.println(elapsed+ StringDecoder.decode( new byte[]{}, new byte[]{}));}
    }

    /**
     * JSON path: fills a plain BidRequest object graph, serialises it with fastjson, and re-parses
     * the result into an org.json JSONObject because JsonObjectRequest takes that type. Unlike the
     * protobuf path, values are not passed through StringUtil.safe, and fastjson by default omits
     * fields whose value is null.
     */
    private void requestBidJson(String appId, String tagId, String buyerId, String ip, final NetCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        BidRequest request = new BidRequest();
        // The request id and, below, the impression id each come from a separate call to
        // StatisticsReporter.getBaseInfo().
        request.id = StatisticsReporter.getBaseInfo();
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.impId = StatisticsReporter.getBaseInfo();
        impression.bidFloorCurrency = StringDecoder.decode( new byte[]{}, new byte[]{});
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagId = tagId;
        List<BidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        request.imp = impressions;
        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        request.app = app;
        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getWebViewUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Uses the same coding as requestBidDirect, with 4G given its own branch rather than
        // nested under the fallback.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }

        device.ifa = DeviceInfo.getImei(AdCoreManager.getContext());
        // Must run after ifa is set, because the hashed device id is derived from that value.
        device.didMd5 = HashUtils.hashString(device.ifa);
        // This is the only place the caller-supplied ip is used.
        device.ip = ip;
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode( new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode( new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode( new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode( new byte[]{}, new byte[]{});
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        deviceExt.oaid = AdCoreManager.getIdentity().getOaid();
        deviceExt.androidId = NetUrlUtils.getAndroidId(AdCoreManager.getContext());
        device.extension = deviceExt;
        request.device = device;
        BidRequest.BidRequestExt requestExt = new BidRequest.BidRequestExt();
        requestExt.buyerId = buyerId;
        request.ext = requestExt;
        // A fixed address, whereas the protobuf path builds its URL from NetUrlUtils.getHost().
        String url = StringDecoder.decode( new byte[]{}, new byte[]{});

        try {
            // Any exception thrown here or while queueing is caught below and reported through
            // callback.onFailure before this method returns, so the callback can run on the
            // calling thread.
            final JSONObject requestJson = new JSONObject(JSON.toJSONString(request));
            AdLogger.verbose(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}));
            AdLogger.info(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}) + url);
            AdLogger.info(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}) + requestJson.toString());
            AdLogger.verbose(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}));
            // Method 1 is Volley's Request.Method.POST. The lambdas capture url for logging and
            // capture request so the response handler can reuse the device size that was sent.
            RequestQueueFactory.getRequestQueue(AdCoreManager.getContext()).add(new JsonObjectRequest(1, url, requestJson,
                    response -> GdtBiddingClient.onJsonBidResponse(url, request, callback, response),
                    error -> GdtBiddingClient.onJsonBidError(url, callback, error)));
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1692871376232L) {System.out.println(elapsed+ StringDecoder.decode( new byte[]{}, new byte[]{}));}
    }

    /**
     * Rebuilds a protobuf Resp from the JSON reply. Top-level string fields that are missing
     * become "". Each object in the seat bid array becomes a SeatBid, and entries that are not
     * objects are skipped. Any exception while converting, for example a non-numeric price,
     * discards the whole reply and reports a failure instead.
     */
    private static void onJsonBidResponse(String url, BidRequest request, NetCallback<GDTS2SBiddingBean.Resp> callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AdLogger.verbose(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}));
        AdLogger.info(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}) + url);
        AdLogger.info(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}) + response.toString());
        AdLogger.verbose(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}));

        try {
            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder().setId(response.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), "")).setBidid(response.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), "")).setCur(response.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), "")).setToken(response.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), "")).setNbr(response.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), ""));
            JSONArray seatBids = response.optJSONArray(StringDecoder.decode( new byte[]{}, new byte[]{}));
            // A missing or empty array leaves the Resp with zero seat bids, and this is still
            // reported as success.
            if (seatBids != null && seatBids.length() > 0) {
                for(int i = 0; i < seatBids.length(); ++i) {
                    JSONObject seatBidJson = seatBids.optJSONObject(i);
                    GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder;
                    if (seatBidJson != null) {
                        seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder().setSeat(seatBidJson.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), ""));
                        JSONArray bids = seatBidJson.optJSONArray(StringDecoder.decode( new byte[]{}, new byte[]{}));
                        if (bids != null && bids.length() > 0) {
                            for(int j = 0; j < bids.length(); ++j) {
                                JSONObject bidJson = bids.optJSONObject(j);
                                // optString returns a numeric JSON value in its text form, so a
                                // price of 12.5 becomes "12.5" and then 12.5 after
                                // Double.parseDouble. A price that is not a number throws
                                // NumberFormatException, which the catch below turns into
                                // onFailure. The height fallback is the full screen height that
                                // was sent, and the width fallback is the app screen width.
                                if (bidJson != null) {
                                    // Missing size falls back to the requested device size
                                    GDTS2SBiddingBean.Bid bid = GDTS2SBiddingBean.Bid.newBuilder().setPrice(Double.parseDouble(bidJson.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{})))).setLurl(bidJson.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), "")).setNurl(bidJson.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), "")).setId(bidJson.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), "")).setImpid(bidJson.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), "")).setCid(bidJson.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), "")).setCrid(bidJson.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), "")).setBundle(bidJson.optString(StringDecoder.decode( new byte[]{}, new byte[]{}), "")).setH(bidJson.optInt(StringDecoder.decode( new byte[]{}, new byte[]{}), request.device.height)).setW(bidJson.optInt(StringDecoder.decode( new byte[]{}, new byte[]{}), request.device.width)).build();
                                    seatBidBuilder.addBid(bid);
                                }
                            }
                        }

                        // A seat is added even when it has no bids, so a SeatBid can be empty.
                        respBuilder.addSeatbid(seatBidBuilder.build());
                    }
                }
            }

            // Called only after every entry has converted, so the callback receives either the
            // complete Resp or a failure, never part of one.
            callback.onSuccess(respBuilder.build());
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1692871376232L) {System.out.println(elapsed+ StringDecoder.decode( new byte[]{}, new byte[]{}));}
    }

    /**
     * The callback is a raw NetCallback because only onFailure is invoked here. The message falls
     * back to a fixed text only when error itself is null; a non-null error can still yield a null
     * message.
     */
    private static void onJsonBidError(String url, NetCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        String message = StringDecoder.decode( new byte[]{}, new byte[]{});
        if (error != null) {
            message = error.getMessage();
        }

        AdLogger.verbose(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}));
        AdLogger.info(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}) + url);
        AdLogger.info(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}) + message);
        AdLogger.verbose(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}));
        callback.onFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1692871376232L) {System.out.println(elapsed+ StringDecoder.decode( new byte[]{}, new byte[]{}));}
    }

    /**
     * Required override of BaseNetController; it supplies null rather than a tag string.
     */
    @Override
    protected String getTag() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1692871376232L) {System.out.println(elapsed+ StringDecoder.decode( new byte[]{}, new byte[]{}));}
        return null;
    }
}
