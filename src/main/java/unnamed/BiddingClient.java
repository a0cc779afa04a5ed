/*
 * Sends a server-to-server bidding request for one ad slot and hands the result to a NetCallback
 * typed on the Resp message. requestBidding checks AdLoaderConfig and picks one of two paths. One
 * path posts a Req protobuf to a URL on the shared host. The other posts a custom BidRequest to a
 * fixed URL and converts its BidResponse into a Resp. Both paths end in a success or error handler
 * that calls onSuccess or onFail on the caller's listener. Every request goes through the single
 * instance created lazily in InstanceHolder.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.utils.ProtoValueUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean.Req;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean.Resp;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean.BidRequest;

/**
 * 穿山甲服务端竞价请求
 */
public final class BiddingClient extends BaseNetController {


    /**
     * Returns the one shared client; the holder class is loaded and the instance built on the
     * first call.
     */
    public static BiddingClient getInstance() {
        long startTime = System.currentTimeMillis();
        BiddingClient instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376194L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns null; both request paths pass a full URL to setUrl on each ProtoRequest.
     */
    @Override
    protected String getRequestPath() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376194L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Private so that instances come only from InstanceHolder; it uses the application context
     * held by AdCoreManager.
     */
    private BiddingClient() {
        super(AdCoreManager.getContext());
    }

    /**
     * Chooses the request format from the current AdLoaderConfig on every call. The custom path
     * also sends the caller's ip, which the protobuf path ignores. Either way the listener
     * receives a Resp, so callers do not depend on which path ran.
     */
    public void requestBidding(String token, String slotId,String version, String ip, NetCallback<Resp> responseListener) {
        long startTime = System.currentTimeMillis();
        // The flag is read again on each request, so a change in config applies to the next bid
        // without rebuilding the client.
        if (AdLoaderConfig.getInstance().useCustomBidding()) {
            requestCustomBidding(token, slotId, version,ip,  responseListener);
        } else {
            requestBiddingProto(token, slotId, version, responseListener);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376194L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts a Req holding the SDK token and a single ad slot string. The response is parsed
     * against Resp's default instance and passed through unchanged.
     */
    private void requestBiddingProto(String token, String slotId,String version, NetCallback<Resp> responseListener) {
        long startTime = System.currentTimeMillis();
        //拼上 appId、slotId、version
        String builder = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreManager.getAppId() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
        // The request runs asynchronously through execute(), so this method returns before either
        // listener fires.
        ProtoRequest.create(context, Resp.getDefaultInstance())
                .setMessage(Req.newBuilder()
                        .setToken(ProtoValueUtils.of(token))
                        .addAdsLots(builder)
                        .build())
                .setUrl(NetUrlUtils.getUrl(
                        NetUrlUtils.getHost(),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(com.android.volley.Request.Method.POST)
                .setSuccessListener(resp -> onBiddingSuccess(responseListener, resp))
                .setErrorListener(error -> onBiddingError(responseListener, error))
                .build()
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376194L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the parsed Resp to the listener as it arrived. The JSON dump for the log is built
     * only when LogUtils2 reports logging is on.
     */
    private static void onBiddingSuccess(NetCallback responseListener, Resp resp) {
        long startTime = System.currentTimeMillis();
        if(LogUtils2.isEnabled()) {
            LogUtils2.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        }
        responseListener.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376194L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards only the error message text. Throwable.getMessage() can be null, so onFail may
     * receive null.
     */
    private static void onBiddingError(NetCallback responseListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        responseListener.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376194L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a BidRequest with a request id from StatisticsReporter's base info, a fixed ADX name,
     * the caller's ip, the SDK token and one AdSlot. The slot id joins the app id, slot id and
     * version with fixed text pieces, in that order, the same layout as the protobuf path. The
     * response is parsed as BidResponse rather than Resp.
     */
    private void requestCustomBidding(String token, String slotId,String version,String ip,  NetCallback<Resp> responseListener) {
        long startTime = System.currentTimeMillis();
        // setRaw() is called only on this path; the protobuf path leaves it out.
        ProtoRequest.create(context, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .setRaw()
                .setMessage(BidRequest.newBuilder()
                        .setRequestId(ProtoValueUtils.of(StatisticsReporter.getBaseInfo()))
                        .setAdxName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(ProtoValueUtils.of(ip))
                        .addAdslots(BidRequest.AdSlot.newBuilder()
                                .setId(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreManager.getAppId() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + version)
                                .build())
                        .setSdkToken(ProtoValueUtils.of(token)).build())
                .setUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMethod(com.android.volley.Request.Method.POST)
                .setSuccessListener(response -> onCustomBiddingSuccess(responseListener, response))
                .setErrorListener(error -> onCustomBiddingError(responseListener, error))
                .build()
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376194L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts a BidResponse into the Resp that requestBidding's listener expects. Unlike
     * onBiddingSuccess, it logs the response JSON on every call.
     */
    private static void onCustomBiddingSuccess(NetCallback responseListener, CSJS2SBiddingCustomBean.BidResponse response) {
        long startTime = System.currentTimeMillis();
        LogUtils2.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        // Status code, reason and description are copied every time, even when no ad came back.
        Resp.Builder respBuilder = Resp.newBuilder()
                .setStatusCode(response.getStatusCode())
                .setReason(response.getReason())
                .setDesc(response.getDesc());
        // Only the first ad is read; any further ads are dropped. With no ads, price, adm and the
        // notice URLs are left unset.
        if(response.getAdsCount() > 0) {
            // The price is divided by 100.0, so a value of 1234 becomes 12.34 in Resp.
            respBuilder.setPrice(response.getAds(0).getPrice() / 100.0);
            CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta materialMeta = response.getAds(0).getCreative();
            // The creative's adm and notice URLs are copied only when it has at least one win or
            // loss notice URL; otherwise the Resp carries the price alone.
            if(materialMeta.getWinNoticeUrlCount() > 0 || materialMeta.getLossNoticeUrlCount() > 0) {
                respBuilder.setAdm(materialMeta.getAdm());
                for(String winUrl : materialMeta.getWinNoticeUrlList()) {
                    respBuilder.addWinNoticeUrl(winUrl);
                }
                for(String lossUrl : materialMeta.getLossNoticeUrlList()) {
                    respBuilder.addLossNoticeUrl(lossUrl);
                }
            }
        }
        // The listener always gets a built Resp here, never the raw BidResponse.
        responseListener.onSuccess(respBuilder.build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376194L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matches onBiddingError: only the message reaches onFail, and it may be null.
     */
    private static void onCustomBiddingError(NetCallback responseListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        responseListener.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376194L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The holder pattern defers construction until getInstance first touches INSTANCE, and class
     * initialisation makes that happen once.
     */
    private static class InstanceHolder {

        private static final BiddingClient INSTANCE = new BiddingClient();
    }
}
