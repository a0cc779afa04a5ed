/*
 * Loads a splash ad from the ad SDK, forwards its lifecycle to adListener, and can show it in a
 * "click-eye" mode where the splash is handed to a small follow-up view after it ends. loadAd
 * builds the slot with createAdSlot3 and requests the ad. On render success the ad is stored in
 * splashAd and its show, click and close callbacks are wired to adListener; on load or render
 * failure loadNext runs and the error is reported. doShow later draws the stored ad into the
 * banner container. When useIcon is set, doShow also registers a SplashClickEyeListener and hands
 * the view to the shared SplashClickEyeManager singleton, so splashAd must be set by a successful
 * render before doShow, getAdTarget or getExtraInfo can use it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲开屏互动功能
 */
public class AdLoaderType7 extends BaseAdLoader {

    /**
     * Read once from the position config in the constructor. It switches on click-eye mode in
     * three places: the custom slot size in createAdSlot3, the click-eye view in doShow, and the
     * manager dismissal in onSplashAdClose.
     */
    private final boolean useIcon;
    /**
     * Null until onSplashRenderSuccess assigns it, so getAdTarget returns null and doShow does
     * nothing before a render has succeeded.
     */
    private CSJSplashAd splashAd;
    /**
     * Assigned only in showClickEyeView. It stays null if doShow never reached click-eye mode,
     * which is why showDebugToast checks it.
     */
    private SplashClickEyeManager clickEyeManager;
    /**
     * Replaced with a new listener on each click-eye show, after that listener has been registered
     * on the ad.
     */
    private SplashClickEyeListener clickEyeListener;

    /**
     * Returns whatever getExtraInfo reads through reflection; any lookup or invocation failure
     * propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = getExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871376192L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoaderType7(Context context, AdSource ks, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParameter, String kind) {
        super(context, ks, positionConfigItem, adListener, requestParameter, kind);
        useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected String getBiddingId() {
        long startTime = System.currentTimeMillis();
        // The token is requested for a slot built by createAdSlot3, the same way loadAd builds its
        // request, so both use the same code id, size and bid markup.
        String result = TTAdSdk.getAdManager().getBiddingToken(createAdSlot3(), true, 3);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871376192L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot3();
        // The trailing 5000 is the load timeout passed to the SDK. Success is only reported from
        // onSplashRenderSuccess; failures from either the load stage or the render stage fall
        // through to the next source.
        createTtAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                // Loading alone is not reported as loaded here; the loader waits for the render
                // callback, which supplies the CSJSplashAd object.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1692871376191L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long startTime = System.currentTimeMillis();
                // The next source is started before the failure is recorded. The stat text is the
                // SDK error code, a separator and the SDK message concatenated in that order.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1692871376191L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ad is stored before onAdLoaded fires, so a listener that calls show from
                // inside onAdLoaded finds splashAd already set.
                splashAd = csjSplashAd;
                // Request ids come from the rendered ad's media extra info and are recorded per
                // load.
                recordRequestIds(csjSplashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }


                // 下载类广告
                if (csjSplashAd.getInteractionType() == 4) {
                    // The tracker receives this loader, so download events from the ad are
                    // attributed to this loader.
                    csjSplashAd.setDownloadListener(new AppDownloadTracker(AdLoaderType7.this));
                }


                // Callbacks are attached after onAdLoaded has already been delivered. Each
                // callback only forwards to adListener when adListener is non-null.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1692871376191L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1692871376191L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 开屏广告跳过或者展示结束时回调
                     */
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                        // The debug state is logged before any close event is dispatched, while
                        // the click-eye showing state still reflects the moment of closing.
                        showDebugToast();

                        // Close types map as follows: 1, 3 and any other value call onAdClosed,
                        // while 2 and 4 call onVideoFinish instead. For example, i = 4 reaches
                        // onVideoFinish and does not reach onAdClosed on this path.
                        if (i == 1) {
                            AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (i == 2 || i == 4) {
                            AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else {
                            if (i == 3) {
                                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                            } else {
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                            }
                        }
                        // In click-eye mode the manager is dismissed here only when no click-eye
                        // view is up. For example, useIcon true and isShowing false leads to
                        // dismiss; if the view is showing, it is left for onSplashClickEyeClose.
                        boolean isSplashClickEyeShowing = SplashClickEyeManager.getInstance().isShowing();
                        if (useIcon && !isSplashClickEyeShowing) {
                            SplashClickEyeManager.getInstance().dismiss();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1692871376191L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                });
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1692871376191L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long startTime = System.currentTimeMillis();
                // A render failure is handled exactly like a load failure: the next source is
                // tried and the error code and message are reported.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1692871376191L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


        }, 5000);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871376192L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot createAdSlot3() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot;
        // Only click-eye mode builds its own slot; otherwise the base createAdSlot is used
        // unchanged.
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup bannarContainer = params.getBannerContainer();
            if (null != bannarContainer) {
                int width = bannarContainer.getWidth();
                int height = bannarContainer.getHeight();
                // A container that has not been laid out reports 0 for a dimension. For example,
                // 720x0 falls back to the app screen size instead of sending a zero size.
                if (width > 0 && height > 0) {
                    //使用容器的宽高作为广告尺寸
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // Bid markup is attached only when non-empty, which turns the request into a bidding
            // load.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            // The base class applies its shared builder settings after the size and bid, so those
            // settings run last.
            configureSlotBuilder(builder);
            adSlot = builder.build();
        } else {
            adSlot = createAdSlot();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871376192L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    private void showDebugToast() {
        long startTime = System.currentTimeMillis();

        // Logs the click-eye state only when a manager was captured by showClickEyeView. The toast
        // appears only in debug mode and only when the view is not showing. With useIcon set and
        // no manager, nothing is logged.
        if (useIcon && null != clickEyeManager) {
            boolean isSplashClickEyeShowing = clickEyeManager.isShowing();
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + isSplashClickEyeShowing;
            AdLogger.warn(null, text);
            if (AdCoreManager.isDebug() && !isSplashClickEyeShowing) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            AdLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871376192L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This loader always reports the splash source type.
        AdSourceType result = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871376192L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a stored ad, params or banner container, doShow returns silently and no show
        // event is raised by this method.
        if (splashAd != null && params != null
                && params.getBannerContainer() != null) {
            // The splash is attached to the container first; click-eye mode then works on the view
            // that the same ad returns from getSplashView.
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                AdLogger.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                showClickEyeView(activity, splashAd, splashAd.getSplashView());
            } else {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871376192L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showClickEyeView(Activity activity, CSJSplashAd csjSplashAd, View splashView) {
        long startTime = System.currentTimeMillis();
        // If the ad or its view is missing, the method returns early and leaves both
        // clickEyeListener and clickEyeManager unchanged.
        if (csjSplashAd == null || splashView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1692871376192L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The listener captures the container, the splash view and the animation flag from params
        // at the moment of showing.
        clickEyeListener = new SplashClickEyeListener(activity, csjSplashAd, params.getBannerContainer(), splashView,
                params.isShouldShowTTSplashAnim());
        csjSplashAd.setSplashClickEyeListener(clickEyeListener);

        clickEyeManager = SplashClickEyeManager.getInstance();
        // The shared manager gets the ad, its splash view and the activity's decor view. The same
        // singleton is kept in clickEyeManager for showDebugToast.
        clickEyeManager.show(csjSplashAd, splashView, activity.getWindow().getDecorView());
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871376192L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * As a static nested class, it holds no implicit reference to the loader. The host activity is
     * held through a SoftReference, so the activity can be reclaimed while the ad still holds this
     * listener.
     */
    public static class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private boolean showAnim = false;
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup bannerContainer;
        private View splashView;
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});


        public SplashClickEyeListener(Activity activity, CSJSplashAd ad,
                                      ViewGroup bannerContainer,
                                      View splashView,
                                      boolean showAnim) {
            // The listener keeps only a soft reference to the activity; registerClickEye and
            // finishActivity both treat a cleared reference as "do nothing".
            activityRef = new SoftReference<>(activity);
            splashAd = ad;
            this.bannerContainer = bannerContainer;
            this.splashView = splashView;
            this.showAnim = showAnim;
        }


        /**
         * 关闭宿主 Activity
         */
        private void finishActivity() {
            long startTime = System.currentTimeMillis();
            // The reference is read twice; the check guards against an activity that has already
            // been reclaimed.
            if (activityRef.get() == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1692871376192L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            activityRef.get().finish();
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1692871376192L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 此时将开屏广告点睛动画的view添加到ViewGroup中
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long startTime = System.currentTimeMillis();
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The shared manager is marked ready before registerClickEye runs. This happens even
            // when registerClickEye later returns early.
            SplashClickEyeManager.getInstance().setReady(true);
            registerClickEye(csjSplashAd);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1692871376192L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();
            // A click on the click-eye view is only logged here; adListener is not notified from
            // this listener.
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1692871376192L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
            splashClickEyeManager.isShowing();
            // Closing the click-eye view dismisses the shared manager. This is the counterpart of
            // the check in onSplashAdClose, which skips dismissal while this view is showing.
            splashClickEyeManager.dismiss();
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1692871376192L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


        private void registerClickEye(CSJSplashAd csjSplashAd) {
            long startTime = System.currentTimeMillis();
            // The check uses the splashAd field captured in the constructor, while the rest of the
            // method uses the csjSplashAd argument from the callback.
            if (activityRef.get() == null || splashAd == null || bannerContainer == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1692871376192L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Without the animation flag, nothing beyond the earlier setReady call happens.
            if (showAnim) {
                // The manager animates splashView into bannerContainer and reports progress and
                // completion through the callback.
                SplashClickEyeManager.getInstance().showWithCallback(splashView, bannerContainer, new SplashClickEyeManager.ClickEyeCallback() {
                    @Override
                    public void onProgress(int progress) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1692871376191L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onComplete() {
                        long startTime = System.currentTimeMillis();
                        // Only after the animation completes does the ad draw its click-eye view
                        // into the container. The manager is dismissed right after that.
                        csjSplashAd.showSplashClickEyeView(bannerContainer);
                        SplashClickEyeManager.getInstance().dismiss();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1692871376191L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1692871376192L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }else {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1692871376192L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    protected JSONObject getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is looked up on the direct superclass of the ad's runtime class. If it is
        // absent, getDeclaredField throws NoSuchFieldException and the caller receives it.
        Field miAdProps = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        miAdProps.setAccessible(true);
        Object miAd = miAdProps.get(splashAd);
        // getDeclaredMethod finds only a no-argument method declared on the field value's own
        // class, not an inherited one. The result is cast to JSONObject, so any other return type
        // throws ClassCastException.
        Method method = miAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject ret = (JSONObject) method.invoke(miAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871376192L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected Object getAdTarget() {
        long startTime = System.currentTimeMillis();
        // Returns the rendered ad object itself, or null if no render has succeeded yet.
        CSJSplashAd result = splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871376192L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
