/*
 * Loads one Kuaishou draw ad through the SDK's load manager once the base loader reports the SDK
 * ready, then shows it by adding its view to the banner container from the request parameters.
 * startLoad defers the request through runWhenSdkReady, and getBidToken sends it and handles the
 * answer asynchronously: on failure it moves to the next source via loadNext, and on success it
 * keeps the first ad in drawAd. It also builds an interaction listener that forwards show and
 * click events to adListener. doShow and getAdvertisersInformation both read drawAd, so they only
 * work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手信息流广告加载器
 */
public class KsDrawAdAdapter extends KsBaseAdLoader {
    /**
     * First ad from the most recent successful load; null until onDrawAdLoad accepts a list, which
     * doShow checks before attaching anything.
     */
    private KsDrawAd drawAd;
    /**
     * Listener created with each successful load; kept so doShow can attach it again before the
     * view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument straight to the base loader; this adapter keeps no extra state from
     * construction.
     */
    public KsDrawAdAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener,
                           AdWorkerParams requestParameter, String viewSoltClassName) {
        super(ctx, adSource, position, adListener, requestParameter, viewSoltClassName);

    }

    /**
     * Sends a draw-ad load request built from createSceneBuilder and returns at once, so drawAd
     * and interactionListener are set later, inside onDrawAdLoad, not by the time this method
     * ends.
     */
    private void getBidToken(){
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                // The SDK error code i and message s are joined into both the log line and the
                // failure statistic, so the two records carry the same code.
                AdLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // A load error hands control to the next source before the failure is recorded;
                // drawAd is left as it was.
                loadNext();
                loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374629L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> adList) {
                long startTime = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a list whose first entry is null all count as a
                // failed load, and none of them set drawAd. For a list of three ads only element 0
                // is kept and the rest are ignored.
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {

                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871374629L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                drawAd = adList.get(0);
                // The request id is taken from the ad's media extra info straight after the ad is
                // stored, before any listener is signalled.
                applyPlacementRequestId(drawAd.getMediaExtraInfo());
                // Video start, pause, resume, end and error are only logged here. Only onAdClicked
                // and onAdShow reach adListener, as onAdClicked and onAdShowed.
                interactionListener = new KsDrawAd.AdInteractionListener(){

                    @Override
                    public void onVideoPlayStart() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374629L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayPause() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374629L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayResume() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374629L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374629L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374629L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener may be null, so every call to it is guarded; with no listener
                        // the event is only logged.
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374629L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374629L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded is signalled, so a show triggered
                // from that callback already reports its show and click events.
                drawAd.setAdInteractionListener(interactionListener);
                // Success is signalled only after drawAd is assigned, so a doShow call made in
                // response finds a non-null ad.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374629L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374629L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        // The load is deferred until the base class reports the SDK ready. startLoad itself
        // neither blocks nor reports a result.
        runWhenSdkReady(() -> KsDrawAdAdapter.this.getBidToken());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374629L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374629L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports ECPM calculation as supported; nothing in this class checks the loaded ad
        // before answering.
        return true;
    }



    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Nothing is shown without an ad or an activity. A draw view that already has a parent is
        // left alone: Android's addView throws IllegalStateException for a child that is already
        // attached, so repeated doShow calls do not add the view twice.
        if(drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null){
            // Without request parameters or a banner container the method quietly does nothing,
            // and no failure is reported.
            if(params != null && params.getBannerContainer() != null){
                // The stored listener is set again before the view is added, so interaction events
                // from this view still reach adListener.
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374629L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at fields declared on drawAd's concrete class, not on its
        // superclasses. If the field is absent, NoSuchFieldException goes out through the throws
        // clause. drawAd must already be loaded, or getClass throws a NullPointerException.
        Class<?> adTemplateClass = drawAd.getClass();
        Field f = adTemplateClass.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        // The field value is cast to AdTemplate; a value of another type fails here with
        // ClassCastException.
        AdTemplate adTemplate = (AdTemplate) f.get(drawAd);
        AdInfo netAd = null;
        // Returns the template's first AdInfo, or null when the template is null or its list is
        // empty. A list of two entries yields entry 0.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            netAd = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374629L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return netAd;
    }
}
