/*
 * Loads one native feed ad through the ad SDK, wraps it for rendering and releases it on destroy.
 * buildAdSlot gives the same request settings to both the bidding token request and the real load.
 * The load callback either hands off to loadNext on an error or an empty result, or stores the
 * first ad and notifies the listener. The stored feedAd is shared state, and reflectAdJson can
 * only read it after a successful load and before destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TTFeedAdWorker extends CsjBiddingLoader {

    private TTFeedAd feedAd;

    public TTFeedAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, adId);
        // With this flag set, buildAdSlot calls supportRenderControl on every slot it builds.
        this.renderControlEnabled = true;
    }

    private AdSlot buildAdSlot() {
        // Only one ad is requested, and onFeedAdLoad keeps just the first entry of the list.
        int feedCount = 1;
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(feedCount)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // The parent's hook edits the builder before render control and the bid markup are added.
        configureSlotBuilder(builder);
        if(renderControlEnabled){
            builder.supportRenderControl();
        }
        // A non-empty adMarkup holds a bid result, and withBid ties this load to that bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        return builder.build();
    }
    @Override
    protected String getBiddingId() {
        // A fresh slot is built on each call, so the token reflects the current adMarkup and
        // render setting.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
    }

    @Override
    protected void loadAd() {
        TTAdNative mTTAdNative = createTtAdNative();
        mTTAdNative.loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils2.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+message );
                // The next source is tried first, then the failure is recorded with the code and
                // message joined.
                loadNext();
                loadFailStat(code+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                LogUtils2.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                // A null or empty list moves on to the next source, but no failure stat is
                // recorded here.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                feedAd = list.get(0);
                nativeAdData = new ToutiaoNativeAdWrapper(feedAd,adListener,TTFeedAdWorker.this);
                recordRequestIds(list.get(0).getMediaExtraInfo());
                // adListener may be null, so the loaded event is only sent when one is set.
                if(adListener!= null){
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity is not used, and showing is left to renderNativeView.
        renderNativeView();
    }

    protected JSONObject reflectAdJson()throws Throwable{
        // Reads a field declared on the superclass of the SDK's ad object, then calls a
        // no-argument method on its value and casts the result to JSONObject. A null feedAd, a
        // missing member or a failed cast throws to the caller.
        Class<?> clazz=feedAd.getClass().getSuperclass();
        Field declaredField=clazz.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue=declaredField.get(feedAd);
        Method method=fieldValue.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject o=(JSONObject) method.invoke(fieldValue);
        return o;
    }
    @Override
    protected Object getAdvertisersInformation()throws Throwable{
        // Any reflection failure is passed on to the caller of this method.
        JSONObject o = reflectAdJson();
        return o;
    }

    @Override
    public void destroy(){
        // After the parent cleans up, the SDK ad is destroyed and cleared, so a second destroy
        // call skips this step.
        super.destroy();
        if(feedAd != null){
            feedAd.destroy();
            feedAd = null;
        }
    }
}
