/*
 * Loads one Baidu feed ad for a position through BaiduNativeManager and fits it into the shared
 * native ad flow of BaseBiddingLoader. The constructor builds the manager. loadAfterInit requests
 * ads, and its listener either keeps the first response, wraps it in nativeAdData and tells
 * adListener, or records the failure and moves on through loadNext. The kept nativeResponse is
 * shared state that createAdObject, biddingECPMLoss and doShow read later, so they depend on a
 * successful load first. When bidding is enabled, the response's ECPM level sets this source's
 * price, and a bidding win or loss is reported back to the response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * AD 百度信息流广告
 */
public class BaiduFeedAdWorker extends BaseBiddingLoader {
   public BaiduFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
      super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
      // positionId comes from the superclass, and the manager is created once per worker and
      // reused by loadAfterInit.
      this.nativeManager = new BaiduNativeManager(context, this.positionId);
   }

   private BaiduNativeManager nativeManager;
   /**
    * Set only in onNativeLoad, to the first list element; it stays null until a load succeeds.
    */
   private NativeResponse nativeResponse;

   @Override
   protected void loadAfterInit() {

      RequestParameters parameters = buildRequestParameters().build();
      this.nativeManager.setAppSid(AdCoreManager.getInstance().getAppSid());
      this.nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
         @Override
         public void onNativeLoad(List<NativeResponse> list) {
            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null or empty list counts as a failure: it is recorded, the next loader is tried,
            // and nativeAdData is left unchanged.
            if (list == null || list.size() == 0) {
               loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
               loadNext();
               return;
            }
            // Only the first response is kept; any others in the list are ignored.
            nativeResponse = list.get(0);
            if (isBiddingEnabled()) {
               // parseEcpm turns the SDK's ECPM level string into the price used to rank this
               // source against the others.
               double ecpm = parseEcpm(nativeResponse.getECPMLevel());
               setCurADSourceEcpmPrice(ecpm);
            }
            // style 37 is wrapped separately and its video material is preloaded
            if (nativeResponse.getStyleType() == 37) {
               LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
               nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
               ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
            } else {
               LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
               nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
            }
            // adListener may be null; loaded is signaled only after nativeAdData has been set, so
            // the ad is ready when a show follows.
            if (adListener != null) adListener.onAdLoaded();

         }

         @Override
         public void onNativeFail(int reason, String msg) {
            // onNativeFail and onNoAd are handled the same way: the code and message are joined
            // into one error text, then recorded before the fallback.
            String errMsg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
            LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
            loadFailStat(errMsg);
            loadNext();
         }

         @Override
         public void onNoAd(int reason, String msg) {
            String errMsg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
            LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
            loadFailStat(errMsg);
            loadNext();
         }

         @Override
         public void onVideoDownloadSuccess() {
            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         @Override
         public void onVideoDownloadFailed() {
            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         @Override
         public void onLpClosed() {
            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      });
   }

   @Override
   protected Object createAdObject() throws Throwable {
      // The ad object is read by reflection from a field of nativeResponse, so this can throw,
      // which is why the method declares Throwable.
      Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
      return adObject;
   }

   @Override
   protected AdSourceType getAdSourceType() {
      return AdSourceType.FEED;
   }

   @Override
   protected void biddingECPMLoss(AdLoader lossLoader) {
      super.biddingECPMLoss(lossLoader);
      // The superclass handling always runs, but the loss is reported to the SDK only when a
      // response was loaded.
      if (this.nativeResponse != null) {
         String lossEcpmLevel = getEcpmLevel();
         HashMap sourceMap = buildSourceMap(lossLoader);
         LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossEcpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceMap.toString());
         // The loss goes back with the level from getEcpmLevel and the details of the competing
         // loader built by buildSourceMap.
         nativeResponse.biddingFail(lossEcpmLevel, sourceMap);
      }
   }


   @Override
   protected void doShow(Activity act) {
      if (nativeAdData != null) {
         // The composite listener keeps passing callbacks to adListener, and showing the ad
         // additionally reports the bidding win.
         nativeAdData.setListener(new CompositeAdListener(adListener, null) {
            @Override
            public void onAdShowed() {
               super.onAdShowed();
               if (isBiddingEnabled() && nativeResponse != null) {
                  LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                  // The win is reported with the response's own ECPM level, and only when bidding
                  // is enabled.
                  nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
               }
            }
         });
      }
      // adStyle is set before renderNativeView, which runs even when nativeAdData is null.
      adStyle = 2;
      renderNativeView();
   }

}
