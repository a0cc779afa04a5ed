/*
 * Loads reward-video ads from the GDT SDK, putting a bidding step in front of the load. When
 * property is 5 and the configured bidding mode is 1, loadAfterInit gets a buyer id from the SDK
 * and sends it to GdtBiddingClient. A returned bid is reported through reportBidPrice; no bid is
 * posted to the main thread, which moves on to the next loader and fires a tracking URL. In every
 * other case the stored bid state is cleared and loadWithoutBid runs. The mode read at
 * construction also drives isBiddingModeS2s, sendBidRequest, sendTrackingUrl and applyBidPrice,
 * and it decides whether the win/loss hooks call the subclass's notifyBiddingWin and
 * handleBidPrice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AdStyleView;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RewardVideoBidLoader extends BaseAdLoader {

  // Placeholders that are replaced in the bidding notice URLs
  private static final String indexToken = StringDecoder.decode(new byte[] {}, new byte[] {});
  /**
   * sendTrackingUrl swaps sourceToken for the source name and typeToken for the event number;
   * indexToken is used there and in sendBidRequest.
   */
  private static final String sourceToken = StringDecoder.decode(new byte[] {}, new byte[] {});
  private static final String typeToken = StringDecoder.decode(new byte[] {}, new byte[] {});

  /**
   * Read once from LoaderConfigManager in the constructor, so this loader keeps the mode it was
   * built with; value 1 selects the server-to-server bidding path everywhere below.
   */
  protected final int biddingModeCode;
  /**
   * Held weakly so the loader does not keep an activity alive; getActivity rebuilds it whenever it
   * is unset or its referent has been collected.
   */
  protected WeakReference<Activity> activityRef;

  /**
   * Of these codes, only CODE_ONE is compared against in this class.
   */
  public interface BiddingCodes {

    int CODE_NEGATIVE_ONE = -1;

    int CODE_ONE = 1;

    int CODE_TWO = 2;

    int CODE_THREE = 3;

    int CODE_FOUR = 4;

    int CODE_FIVE = 5;
  }

  public RewardVideoBidLoader(Context context, AdSource ms,
      PositionConfigBean.PositionConfigItem positionConfigItem,
      IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
    super(context, ms, positionConfigItem, adListener, adWorkerParams, positionId);
    this.biddingModeCode = LoaderConfigManager.getInstance().getBiddingMode();
    // Resolves and caches the activity while the construction context is at hand, so later calls
    // such as isSupportCache can use the cached reference.
    getActivity();
  }

  /**
   * Tries the activity behind the loader's context first and falls back to the top activity; if
   * both are null, a reference to null is stored and the next call tries again.
   */
  protected Activity getActivity() {
    long _start = System.currentTimeMillis();
    if (activityRef == null || activityRef.get() == null) {
      Activity activity = ActivityUtils.getActivityByContext(context);
      if (activity == null) {
        activity = ActivityUtils.getTopActivity();
      }
      activityRef = new WeakReference<>(activity);
    }
    Activity r = activityRef.get();
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    // Elapsed milliseconds are printed only when they exceed this fixed threshold; the same timing
    // wrapper appears in every method here and never changes a return value.
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return r;
  }

  /**
   * Called from biddingECPMLoss with one of two fixed tokens, chosen by the winner's source type,
   * and with trackingIndex as the price argument.
   */
  protected abstract void handleBidPrice(String token, int price);
  @Override
  protected boolean isBiddingModeS2s() {
    long _start = System.currentTimeMillis();
    // Server-to-server bidding means exactly mode 1; any other configured mode counts as
    // client-side.
    boolean r = biddingModeCode == BiddingCodes.CODE_ONE;
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return r;
  }

  @Override
  protected void loadAfterInit() {
    long _start = System.currentTimeMillis();
    // Only loaders whose property is 5 take part in bidding; all others fall through to a plain
    // load with cleared bid state.
    if (property == 5) {
      if (biddingModeCode == BiddingCodes.CODE_ONE) {
        Map<String, Object> extra = new HashMap<>();
        // The SDK buyer id is requested with an empty extra map and serves as the token sent with
        // the bid request.
        String token = GDTAdSdk.getGDTAdManger().getBuyerId(extra) ;
        // Without a buyer id no bid request is possible, so the failure is recorded and the chain
        // advances to the next loader at once.
        if (TextUtils.isEmpty(token)) {
          loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
          loadNext();
          long _end = System.currentTimeMillis();
          long _use = (_end - _start);
          if (_use > 1692871376236L) {
            System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
          return;
        }
        // The bid request carries the GDT app id from the source, the position id, the buyer id
        // and the ip; its callbacks are re-posted to the main thread before they touch loader
        // state.
        GdtBiddingClient.getInstance()
            .requestBid(getGdtAppId(), positionId, token, ip, new NetCallback<GDTS2SBiddingBean.Resp>() {
              @Override
              public void onSuccess(final GDTS2SBiddingBean.Resp response) {
                long _start = System.currentTimeMillis();
                // The response is processed on the main thread because it ends in reportBidPrice
                // or in loadNext and tracking calls.
                MainThreadHandler
                    .postToMainThread(() -> handleResponse(response));
                long _end = System.currentTimeMillis();
                long _use = (_end - _start);
                if (_use > 1692871376235L) {
                  System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
              }

              @Override
              public void onFail(String error) {
                long _start = System.currentTimeMillis();
                // A transport failure is reported with code 510 and the raw error text, along the
                // same path as a missing bid.
                postResult(String.valueOf(510), error);
                long _end = System.currentTimeMillis();
                long _use = (_end - _start);
                if (_use > 1692871376235L) {
                  System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
              }

              // Only the first bid of the first seat is considered; every later seat and bid is
              // ignored.
              private void handleResponse(GDTS2SBiddingBean.Resp obj) {
                long _start = System.currentTimeMillis();
                String nbr;
                GDTS2SBiddingBean.Bid bidObj = null;
                final String token = obj.getToken();
                List<GDTS2SBiddingBean.SeatBid> seatBidList = obj.getSeatbidList();
                if (!seatBidList.isEmpty()) {
                  List<GDTS2SBiddingBean.Bid> bidList = seatBidList.get(0).getBidList();
                  if (!bidList.isEmpty()) {
                    bidObj = bidList.get(0);
                  }
                }
                if (bidObj != null && String.valueOf(bidObj.getPrice()) != null) {
                  try {
                    // The bid price is divided by 100 before it is reported, so a bid price of
                    // 1250 is reported as 12.5.
                    Double dP = bidObj.getPrice() / 100.0;
                    reportBidPrice(token, dP, bidObj.getNurl(), bidObj.getLurl());
                    long _end = System.currentTimeMillis();
                    long _use = (_end - _start);
                    if (_use > 1692871376235L) {
                      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    // A successful price report returns here; if reportBidPrice throws, control
                    // falls through to the no-bid handling.
                    return;
                  } catch (Exception e) {
                    // a failed price report is handled as a missing bid below
                  }
                }
                // Code 512 is the default when no bid was usable; a non-empty nbr from the
                // response replaces it as the error code.
                String errorCode = String.valueOf(512);
                String errorMessage = StringDecoder.decode(new byte[] {}, new byte[] {});
                if (!TextUtils.isEmpty(obj.getNbr())) {
                  nbr = obj.getNbr();
                  errorCode = nbr;
                  // nbr is compared against a series of fixed values, and the first match appends
                  // its text to the message; with no match the message stays at its base text.
                  if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(nbr)) {
                    errorMessage += StringDecoder.decode(new byte[] {}, new byte[] {});
                  } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(nbr)) {
                    errorMessage += StringDecoder.decode(new byte[] {}, new byte[] {});
                  } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(nbr)) {
                    errorMessage += StringDecoder.decode(new byte[] {}, new byte[] {});
                  } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(nbr)) {
                    errorMessage += StringDecoder.decode(new byte[] {}, new byte[] {});
                  } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(nbr)) {
                    errorMessage += StringDecoder.decode(new byte[] {}, new byte[] {});
                  } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(nbr)) {
                    errorMessage += StringDecoder.decode(new byte[] {}, new byte[] {});
                  } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(nbr)) {
                    errorMessage += StringDecoder.decode(new byte[] {}, new byte[] {});
                  } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(nbr)) {
                    errorMessage += StringDecoder.decode(new byte[] {}, new byte[] {});
                  } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(nbr)) {
                    errorMessage += StringDecoder.decode(new byte[] {}, new byte[] {});
                  } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(nbr)) {
                    errorMessage += StringDecoder.decode(new byte[] {}, new byte[] {});
                  } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(nbr)) {
                    errorMessage += StringDecoder.decode(new byte[] {}, new byte[] {});
                  }
                }
                postResult(errorCode, errorMessage);
                long _end = System.currentTimeMillis();
                long _use = (_end - _start);
                if (_use > 1692871376235L) {
                  System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
              }

              // Posting even when already on the main thread makes onBidFailed run on a later loop
              // pass, after handleResponse has returned.
              private void postResult(final String errorCode, final String errorMessage) {
                long _start = System.currentTimeMillis();
                MainThreadHandler
                    .postToMainThread(() -> onBidFailed(errorCode, errorMessage));
                long _end = System.currentTimeMillis();
                long _use = (_end - _start);
                if (_use > 1692871376235L) {
                  System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
              }

              // Advances to the next loader before recording the failure, then fires tracking
              // event 4 with an empty source name and index 0, so the index placeholder is
              // replaced with an empty string.
              private void onBidFailed(String errorCode, String errorMessage) {
                long _start = System.currentTimeMillis();
                loadNext();
                loadFailStat(
                    errorCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorMessage);
                sendTrackingUrl("", 0, 4);
                long _end = System.currentTimeMillis();
                long _use = (_end - _start);
                if (_use > 1692871376235L) {
                  System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
              }
            });
      } else {
        // Clears any token or price left from an earlier round so that applyBidPrice in client
        // mode does not reuse them.
        bidToken = null;
        bidPrice = null;
        loadWithoutBid();
      }
    } else {
      bidToken = null;
      bidPrice = null;
      loadWithoutBid();
    }
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Sets the eCPM by case: in server-to-server mode it uses the stored bidPrice if there is one;
   * in other modes with property 5 it uses trackingStatus divided by 100 unless that is -1, so 350
   * becomes 3.5; without property 5 it parses statusDesc, and text that does not parse leaves the
   * price unchanged.
   */
  protected void applyBidPrice(int trackingStatus, String statusDesc) {
    long _start = System.currentTimeMillis();
    if (property == 5) {
      if (biddingModeCode == BiddingCodes.CODE_ONE) {
        if (bidPrice != null) {
          setCurADSourceEcpmPrice(bidPrice);
        }
      } else {
        if (trackingStatus != -1) {
          setCurADSourceEcpmPrice(trackingStatus / 100.0);
        }
      }
    } else {
      try {
        setCurADSourceEcpmPrice(Double.valueOf(statusDesc));
      } catch (Exception e) {
      }
    }
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  protected AdSourceType getAdSourceType() {
    long _start = System.currentTimeMillis();
    AdSourceType adSourceType = AdSourceTypeResolver.resolve(this);
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return adSourceType;
  }

  public String getGdtAppId() {
    long _start = System.currentTimeMillis();
    // Assumes the source is a GDTSource; any other source type throws ClassCastException here.
    String appId = ((GDTSource) getSource()).getAppId();
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return appId;
  }

  @Override
  public boolean isSupportCache() {
    long _start = System.currentTimeMillis();
    // Caching is allowed only while an activity can be resolved, because the reward ad is shown
    // against one.
    boolean r = getActivity() != null;
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return r;
  }

  @Override
  protected AdStyleView wrapperRender(AdStyleView adStyleView) {
    long _start = System.currentTimeMillis();
    // Every style view handed out by this loader is wrapped in TimedAdStyleDecorator.
    AdStyleView r = new TimedAdStyleDecorator(adStyleView);
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return r;
  }

  @Override
  protected NativeAdRender wrapperRender(NativeAdRender nativeAdRender) {
    long _start = System.currentTimeMillis();
    // Native renders are wrapped in NativeAdContainerWrapper in the same way.
    NativeAdRender r = new NativeAdContainerWrapper(nativeAdRender);
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return r;
  }

  /**
   * Picks the SDK constructor from traceId and volume: without a traceId and with mutedConfig 0,
   * the three-argument form leaves volume to the SDK; with a traceId, volume must be passed, so a
   * default volume becomes true; for example, mutedConfig 1 gives volumeOn false.
   */
  protected RewardVideoAD createRewardVideoAd(Context context, String appId,
      RewardVideoADListener rewardVAdListener, String traceId) {
    long _start = System.currentTimeMillis();
    // mutedConfig: 0 = SDK default, 1 = muted, anything else = volume on
    Boolean volumeOn = null;
    if (mutedConfig != 0) {
      volumeOn = !(mutedConfig == 1);
    }

    RewardVideoAD rewardVideoAD;
    if (TextUtils.isEmpty(traceId)) {
      if (volumeOn == null) {
        rewardVideoAD = new RewardVideoAD(context, appId, rewardVAdListener);
      } else {
        rewardVideoAD = new RewardVideoAD(context, appId, rewardVAdListener, volumeOn);
      }
    } else {
      if (volumeOn != null) {
        rewardVideoAD = new RewardVideoAD(context, appId, rewardVAdListener, volumeOn, traceId);
      } else {
        rewardVideoAD = new RewardVideoAD(context, appId, rewardVAdListener, true, traceId);
      }
    }
    // Server-side verification carries the reward callback user id and extra data; it is set
    // before the ad is returned, so the caller's load already includes it.
    rewardVideoAD.setServerSideVerificationOptions(
        new ServerSideVerificationOptions.Builder()
            .setUserId(makeRewardCallbackUserid())
            .setCustomData(makeRewardCallbackExtraData())
            .build());
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return rewardVideoAD;
  }

  /**
   * Copies the placement request id out of the SDK's back parameters under a fixed key; a null
   * map, a missing key or a non-String value leaves the statistics bean unchanged.
   */
  protected void applyRequestId(Map<String, Object> backParams) {
    long _start = System.currentTimeMillis();
    if (backParams != null) {
      Object o = backParams.get(
          StringDecoder.decode(new byte[] {}, new byte[] {}));
      if (o instanceof String) {
        mStatisticsAdBean.setPlacementRequestId((String) o);
      }
    }
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Copies the advertiser details of the loaded ad into the statistics bean.
   */
  @Override
  protected void setAdvertisersEvent() {
    long _start = System.currentTimeMillis();
    JSONObject obj = null;
    try {
      // A result that is not a JSONObject throws ClassCastException here and is handled by the
      // catch below.
      JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
      if (advertisersInformation != null) {
        obj = new JSONObject();
        obj.put(StringDecoder.decode(
                new byte[] {},
                new byte[] {}),
            advertisersInformation
                .optString(StringDecoder.decode(new byte[] {},
                    new byte[] {}), null));
        obj.put(StringDecoder.decode(new byte[] {},
                new byte[] {}),
            advertisersInformation.optString(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}),
                null));
        obj.put(StringDecoder.decode(new byte[] {},
                new byte[] {}),
            advertisersInformation
                .optString(StringDecoder.decode(new byte[] {},
                    new byte[] {}), null));
        // Part of the advertiser information is itself a JSON string; it is parsed into tmpObj to
        // supply the last two fields.
        JSONObject tmpObj = new JSONObject(
            advertisersInformation.optString(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {})));
        obj.put(StringDecoder.decode(new byte[] {},
                new byte[] {}),
            tmpObj.optString(StringDecoder.decode(new byte[] {},
                new byte[] {}), null));
        obj.put(StringDecoder.decode(new byte[] {},
                new byte[] {}),
            tmpObj.optString(StringDecoder.decode(new byte[] {},
                new byte[] {}), null));
      }
    } catch (Throwable e) {
      e.printStackTrace();
      AdLogger.error(null,
          StringDecoder.decode(new byte[] {},
              new byte[] {}));
    } finally {
      // Runs even after an exception, so fields already put into obj still reach the bean; if
      // parsing the nested JSON fails, for example, the first three fields are still copied.
      if (obj != null) {
        mStatisticsAdBean.setAdAppName(
            obj.optString(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                null));
        mStatisticsAdBean.setAdAppDeveloperName(
            obj.optString(StringDecoder.decode(new byte[] {},
                    new byte[] {}),
                null));
        mStatisticsAdBean.setAdAppPackageName(
            obj.optString(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                null));
        mStatisticsAdBean.setAdDesc(
            obj.optString(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                null));
        mStatisticsAdBean.setAdTitle(
            obj.optString(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                null));
      }
      long _end = System.currentTimeMillis();
      long _use = (_end - _start);
      if (_use > 1692871376236L) {
        System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }

  /**
   * Called only from biddingECPMWin, and only when bidding is on but not in server-to-server mode.
   */
  protected abstract void notifyBiddingWin();

  @Override
  protected void biddingECPMWin(AdLoader winner) {
    long _start = System.currentTimeMillis();
    // The base class records the win before the subclass is notified.
    super.biddingECPMWin(winner);
    if (isBiddingMode()) {
      if (!isBiddingModeS2s()) {
        notifyBiddingWin();
      }
    }
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  protected void biddingECPMLoss(AdLoader winner) {
    long _start = System.currentTimeMillis();
    super.biddingECPMLoss(winner);
    if (isBiddingMode()) {
      if (!isBiddingModeS2s()) {
        // Needs a non-null winner whose source has a type; that type decides which fixed token is
        // passed to handleBidPrice.
        if (winner.getSource().getSourceType()
            .equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
          handleBidPrice(StringDecoder.decode(new byte[] {}, new byte[] {}), trackingIndex);
        } else {
          handleBidPrice(StringDecoder.decode(new byte[] {}, new byte[] {}), trackingIndex);
        }
      }
    }
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  protected void sendBidRequest() {
    long _start = System.currentTimeMillis();
    // Acts only in server-to-server mode. bidRequestUrl is overwritten with the substituted text,
    // so after the first call the placeholder is gone and later calls send the same URL.
    if (bidRequestUrl != null) {
      if (property == 5) {
        if (biddingModeCode == BiddingCodes.CODE_ONE) {
          bidRequestUrl = bidRequestUrl
              .replace(indexToken, adIndex == 0 ? "" : String.valueOf(adIndex));
          // The response and any error are only logged; neither changes loader state.
          NetRequest.builder(AdCoreManager.getInstance())
              .url(bidRequestUrl)
              .onSuccess((Response.Listener<String>) s ->
                  logBidToken(s))
              .onFail((Response.ErrorListener) volleyError ->
                  logBidError(volleyError))
              .build()
              .request();
        }
      }
    }
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Logs fixed text only; the response body s is not included.
   */
  private void logBidToken(final String s) {
    long _start = System.currentTimeMillis();
    AdLogger.debug(AD_LOG_TAG,
        StringDecoder.decode(new byte[] {}, new byte[] {}));
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Logs fixed text only; the details of volleyError are not included.
   */
  private void logBidError(final VolleyError volleyError) {
    long _start = System.currentTimeMillis();
    AdLogger.debug(AD_LOG_TAG,
        StringDecoder.decode(new byte[] {}, new byte[] {}));
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  protected void reportSourceEvent() {
    long _start = System.currentTimeMillis();
    // Requires winnerLoader to be set; its source type is mapped to a source name and sent as
    // tracking event 1.
    sendTrackingUrl(BiddingSourceMapper.toSourceName(winnerLoader.getSource().getSourceType()), trackingIndex, 1);
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Sends only in server-to-server mode and only when trackingUrl exists. The substituted URL
   * overwrites trackingUrl, so the index, source and event filled in on the first call stay in
   * every later send; index 0 becomes an empty string.
   */
  protected void sendTrackingUrl(String sourceType, int trackingIndex, int curEvent) {
    long _start = System.currentTimeMillis();
    if (trackingUrl != null) {
      if (property == 5) {
        if (biddingModeCode == BiddingCodes.CODE_ONE) {
          trackingUrl = trackingUrl
              .replace(indexToken, trackingIndex == 0 ? "" : String.valueOf(trackingIndex))
              .replace(sourceToken, sourceType)
              .replace(typeToken, String.valueOf(curEvent));
          AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}),
              StringDecoder.decode(new byte[] {}, new byte[] {}) + trackingUrl);
          NetRequest.builder(AdCoreManager.getInstance())
              .url(trackingUrl)
              .onSuccess((Response.Listener<String>) s -> logTrackingResponse(s))
              .onFail((Response.ErrorListener) volleyError -> logTrackingError(volleyError))
              .build()
              .request();
        }
      }
    }
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  private void logTrackingResponse(final String s) {
    long _start = System.currentTimeMillis();
    AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}),
        StringDecoder.decode(new byte[] {}, new byte[] {}));
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  private void logTrackingError(final VolleyError volleyError) {
    long _start = System.currentTimeMillis();
    AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}),
        StringDecoder.decode(new byte[] {}, new byte[] {}));
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * A listener that implements IAdListener2 receives the code and description in an ErrorInfo; a
   * plain IAdListener gets a call without details; with a null listener nothing happens.
   */
  protected void notifyShowFailed(int nbr, String desc) {
    long _start = System.currentTimeMillis();
    if (adListener != null) {
      if (adListener instanceof IAdListener2) {
        ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(nbr, desc));
      } else {
        adListener.onAdShowFailed();
      }
    }
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }


  @Override
  protected boolean isSupportC2s() {
    long _start = System.currentTimeMillis();
    long _end = System.currentTimeMillis();
    long _use = (_end - _start);
    if (_use > 1692871376236L) {
      System.out.println(_use + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    // Client-to-server bidding is reported as supported unconditionally, whatever the bidding
    // mode.
    return true;
  }
}
