/*
 * Loads ads through KsAdSDK and, in bidding mode, runs a server-side bid before the actual load.
 * loadAfterInit gets a bid token from a scene built by createSceneBuilder and sends it through
 * KuaiShouBidClient. A usable first bid is rewritten, stored as JSON in bidResponse and reported
 * via publishBidding, and scenes built afterwards carry that response. Bid failures go through
 * postLoadFailure, which moves to the next source, records a statistic and sends the c2s loss
 * notice. Win and loss notices fill placeholders in the c2s URLs and fire them with NetRequest,
 * only logging the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBaseAdLoader extends BaseAdLoader {

    /**
     * JSON form of the rewritten bid response. In this class it is set only in loadAfterInit after
     * a usable bid, and when non-empty it is attached to each scene that createSceneBuilder
     * builds.
     */
    protected String bidResponse;


    public KsBaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * 实现了竞价请求
     */
    @Override
    protected void loadAfterInit() {
        // Non-bidding loaders go straight to loadAd. Bidding ones need a token first; without one
        // (no SDK load manager, or an empty token) they fail with code 504 and loadAd is not
        // called here.
        if (isBiddingMode()) {
            String bidToken = getBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            KuaiShouBidClient.getInstance().postBidRequest(bidToken, positionId, ip, new NetCallback<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp resp) {
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();
                    String errorCode = String.valueOf(ksOriginResponse.getResult());
                    String msg = ksOriginResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> ksBids = ksOriginResponse.getAdBidsList();
                    // Only result 1 with at least one bid counts, and only the first bid is used.
                    // Every other outcome falls through to the failure report below with the
                    // server's code and message.
                    if (ksOriginResponse.getResult() == 1 && !ksBids.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids ksAdBid = ksBids.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(ksAdBid.getBidEcpm()))) {
                            String originWinNoticeUrl = ksAdBid.getWinNoticeUrl();
                            long bidEcpm = ksAdBid.getEcpm();
                            String winNoticeUrl = originWinNoticeUrl;
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // Every occurrence of a decoded placeholder in the win URL is
                                // replaced with the ecpm value, so the notice carries the price.
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidEcpm));
                            }
                            try {
                                // Protobuf messages are immutable, so the first bid is rebuilt
                                // with bidEcpm taken from getEcpm and the substituted win URL. The
                                // response is then rebuilt around it before printing to JSON, and
                                // any exception here becomes failure code 512.
                                ksOriginResponse = ksOriginResponse.toBuilder().setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winNoticeUrl).build()).build();
                                bidResponse = JsonFormat.printToString(ksOriginResponse);
                                // Dividing by 100 gives the price that publishBidding receives;
                                // for example, an ecpm of 1234 becomes 12.34.
                                double realBidEcpm = bidEcpm / 100.0;
                                publishBidding(bidResponse, realBidEcpm, winNoticeUrl, ksAdBid.getLossNoticeUrl());
                                return;
                            } catch (Exception e) {
                                errorCode = String.valueOf(512);
                                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                    }
                    // Fill in code 512 and a decoded default message when either is empty, so the
                    // failure record always has both.
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = String.valueOf(512);
                    }
                    if (TextUtils.isEmpty(msg)) {
                        msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    postLoadFailure(errorCode, msg);
                }

                @Override
                public void onFail(String msg) {
                    // A failure of the bid request itself maps to code 510 with the client's
                    // message.
                    postLoadFailure(String.valueOf(510), msg);
                }
            });
        } else {
            loadAd();
        }
    }

    /**
     * Guards SDK work in subclasses. When KsAdSDK has no load manager, the loader moves on to the
     * next source before recording the failure, and the task is never run.
     */
    protected void runWhenSdkReady(final Runnable loadTask) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            loadTask.run();
        }
    }

    /**
     * c2s胜利通知
     */
    @Override
    protected void sendWinNotice() {
        // No notice is sent without a c2s win URL. Two decoded placeholders are replaced, one with
        // getEcpmByProperty and one with secondPrice, and the request result is only logged.
        if (c2sWinNoticeUrl != null) {
            AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            String url = c2sWinNoticeUrl;
            url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), getEcpmByProperty() + "");
            url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), secondPrice + "");
            AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            NetRequest.builder(AdCoreManager.getApplication()).url(url).success((Response.Listener<String>) s -> onWinNoticeSuccess(s)
            ).fail((Response.ErrorListener) volleyError -> onWinNoticeError(volleyError)
            ).build().request();
        }
    }

    private void onWinNoticeSuccess(final String s) {
        AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onWinNoticeError(final VolleyError volleyError) {
        AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * c2s丢失通知
     */
    @Override
    protected void sendLossNotice() {
        if (c2sLossNoticeUrl != null) {
            // adnType is 1 when the winning loader's source type matches one decoded name,
            // otherwise 2. Only for type 2 is otherAdnIdf narrowed, by matching the source type
            // against three more names, with a further default if none match.
            int adnType = 1;
            String adnIdf = winningLoader.getSource().getSourceType();
            if (adnIdf.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adnType = 1;
            } else {
                adnType = 2;
            }
            String otherAdnIdf = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (adnType == 2) {
                if (adnIdf.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    otherAdnIdf = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adnIdf.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    otherAdnIdf = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adnIdf.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    otherAdnIdf = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    otherAdnIdf = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            String url = c2sLossNoticeUrl;
            // The three placeholders receive winPrice, adnType and otherAdnIdf in that order;
            // String.replace swaps every occurrence of each.
            url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), winPrice + "");
            url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), adnType + "");
            url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), otherAdnIdf);
            AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + c2sLossNoticeUrl);
            AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            NetRequest.builder(AdCoreManager.getApplication()).url(url).success((Response.Listener<String>) s -> onLossNoticeSuccess(s)
            ).fail((Response.ErrorListener) volleyError -> onLossNoticeError(volleyError)
            ).build().request();
        }
    }

    private void onLossNoticeSuccess(final String s) {
        AdLogger.debug(AD_LOG_TAG  + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onLossNoticeError(final VolleyError volleyError) {
        AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // ECPM is reported as computable only when the loader runs in bidding mode.
        return isBiddingMode();
    }

    private void postLoadFailure(final String resultCode, final String msg) {
        // Failure handling is posted through MainThreadHandler instead of running inline in the
        // bid callback.
        MainThreadHandler.postToMainThread(() -> handleLoadFailure(resultCode, msg));
    }

    private void handleLoadFailure(final String resultCode, final String msg) {
        // 已超时则不再处理失败
        if (isTimeOut) {
            return;
        }
        // Order matters here: advance to the next source, record the code and message joined by a
        // decoded separator, then send the loss notice. The loss notice does nothing unless a c2s
        // loss URL is set.
        loadNext();
        loadFailStat(resultCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        sendLossNotice();
    }

    protected KsScene.Builder createSceneBuilder() {
        // positionId must be numeric, or Long.parseLong throws NumberFormatException. Reward
        // callback user id and extra data go under two decoded keys. bidResponse is attached only
        // when already set, so the scene used for a bid token has none unless an earlier bid
        // stored one.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> rewardCallbackExtraData = new HashMap<>();
        rewardCallbackExtraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        rewardCallbackExtraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(rewardCallbackExtraData);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    private String getBidToken() {
        // Returns null when the SDK has no load manager, which loadAfterInit treats like an empty
        // token.
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }

        KsScene ksScene = createSceneBuilder().build();
        String ks_token = KsAdSDK.getLoadManager().getBidRequestToken(ksScene);
        return ks_token;
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo data;
        // Any Throwable from fetching or casting the ad info is logged and leaves the statistics
        // untouched.
        try {
            data = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            AdLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (data != null && data.adBaseInfo != null) {
            // With an app name, record the name, developer and package; otherwise fall back to the
            // product name alone. The ad description is recorded in both cases.
            if (!TextUtils.isEmpty(data.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(data.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(data.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(data.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(data.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(data.adBaseInfo.adDescription);
        }
    }

    /**
     * 将参数中的请求ID保存到数据上报对象中
     */
    protected void applyPlacementRequestId(Map<String, Object> value) {
        // A null map or a missing value under the decoded key leaves the placement request id
        // unchanged. Any other value is stored via toString.
        if (value != null) {
            Object zhijiePlacementRequestId = value.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (zhijiePlacementRequestId != null) {
                mStatisticsAdBean.setPlacementRequestId(zhijiePlacementRequestId.toString());
            }
        }
    }

}
