package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adstandin.LocalAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.syvetor.stubserver.StubServer;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BaseNativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each SDK's loader made by its factory (called as AdWorker calls it), run in a stratify group as AdWorker runs it:
 * a fill reaches the loader's ad listener, a no-fill ends the group (AdWorker's onAdFailed). The ad source names the
 * factories compare with are hidden (""), so the test names its sources "" as the position config would.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkLoadersTest {

    /** AdWorker.createLoader's call of one factory */
    private interface Factory {
        AdLoader create(Activity activity, PositionConfigBean.PositionConfigItem item, IAdListener listener);
    }

    private static final Factory BAIDU = (a, i, l) -> BaiduAdLoaderFactory.createLoader(a, new AdSource("", "app", "key"), i, l, null, "scene");
    private static final Factory GDT = (a, i, l) -> GdtAdLoaderFactory.createAdLoader(a, new GDTSource("", "app", "key"), i, l, null, "scene");
    private static final Factory KUAISHOU = (a, i, l) -> KsAdLoaderFactory.createLoader(a, new AdSource("", "app", "key"), i, l, null, "scene");
    private static final Factory SIGMOB = (a, i, l) -> SigmobAdLoaderFactory.createAdLoader(a, new SigmobSource("", "app", "key"), i, l, null, "scene");

    private Activity activity;
    private AdLoader loader;

    @Before
    public void setUpAsTheApplicationDoes() {
        unnamed.ServiceRouter.getInstance().setAppService(new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void resetSettings() {
        LocalAd.setFill(null, null);
        LocalAd.setFill(LocalAd.BAIDU, null);
        LocalAd.setFill(LocalAd.GDT, null);
        LocalAd.setFill(LocalAd.KS, null);
        LocalAd.setFill(LocalAd.SIGMOB, null);
        LoaderConfigManager.getInstance().setBiddingMode(LoaderConfigManager.BIDDING_MODE_C2S);
    }

    private static PositionConfigBean.PositionConfigItem item(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId("1000" + adType);
        item.setAdType(adType);
        item.setEcpm(1.5);
        item.setBestWaiting(2000);
        return item;
    }

    /** loads one factory-made loader as AdWorker does; returns what the listener and the group heard */
    private List<String> load(Factory factory, PositionConfigBean.PositionConfigItem item) throws InterruptedException {
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        AdLoaderStratifyGroup group = new AdLoaderStratifyGroup(new AdLoaderStratifyGroup.Callback() {
            @Override
            public void onLoaderStart(AdLoader started) {
            }

            @Override
            public void onSucceeded(AdLoader succeeded) {
            }

            @Override
            public void onAllFailed(String lastMessage) {
                events.add("failed");
            }
        });
        loader = factory.create(activity, item, new LoggingAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
                group.onLoaderLoaded(loader);
            }
        });
        group.addLoader(loader);
        group.load();
        // a bid goes to the server stand-in on Volley's threads: let them answer, then the main looper deliver
        for (int i = 0; i < 30 && events.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return events;
    }

    private void assertFillAndNoFill(String sdk, Factory factory, int adType) throws InterruptedException {
        LocalAd.setFill(sdk, true);
        assertEquals(Arrays.asList("loaded"), load(factory, item(adType)));
        LocalAd.setFill(sdk, false);
        assertEquals(Arrays.asList("failed"), load(factory, item(adType)));
    }

    @Test
    public void baiduInterstitialFillsOrNot() throws Exception {
        assertFillAndNoFill(LocalAd.BAIDU, BAIDU, 3);
        assertEquals(BaiduExpressInterstitial.class, loader.getClass());
    }

    @Test
    public void gdtSplashFillsOrNot() throws Exception {
        assertFillAndNoFill(LocalAd.GDT, GDT, 10);
        assertEquals(GdtSplashAdWorker.class, loader.getClass());
    }

    @Test
    public void kuaishouSplashFillsOrNot() throws Exception {
        assertFillAndNoFill(LocalAd.KS, KUAISHOU, 7);
        assertEquals(KsSplashLoader.class, loader.getClass());
    }

    @Test
    public void sigmobRewardVideoFillsOrNot() throws Exception {
        assertFillAndNoFill(LocalAd.SIGMOB, SIGMOB, 2);
        assertEquals(RewardVideoAdAdapter.class, loader.getClass());
    }

    /** a bidding source (property 5) asks the server stand-in for a bid; the loader loads at the bid's price */
    private void assertBidSetsThePrice(String sdk, Factory factory, int adType, String serverHandler) throws InterruptedException {
        StubServer server = StubServer.start();
        assertTrue(server.pointAppHere());
        LocalAd.setFill(sdk, true);
        PositionConfigBean.PositionConfigItem item = item(adType);
        item.setProperty(5);
        assertEquals(Arrays.asList("loaded"), load(factory, item));
        assertTrue(server.log().toString(), server.log().stream().anyMatch(line -> line.contains("(" + serverHandler + ")")));
        assertEquals(LocalAd.ecpmFen() / 100.0, loader.getEcpmByProperty(), 0.001);
    }

    @Test
    public void gdtServerBidSetsTheLoadersPrice() throws Exception {
        // the server-side bidding mode, as the ad core's global config sets it
        LoaderConfigManager.getInstance().setBiddingMode(LoaderConfigManager.BIDDING_MODE_S2S);
        assertBidSetsThePrice(LocalAd.GDT, GDT, 13, "bidding: GDT server-side bid");
    }

    @Test
    public void kuaishouServerBidSetsTheLoadersPrice() throws Exception {
        assertBidSetsThePrice(LocalAd.KS, KUAISHOU, 1, "bidding: Kuaishou server-side bid");
    }

    @Test
    public void csjRewardVideoWhoseRewardFailsToVerifyLeavesAListenerOfTheFirstInterfaceAlone() throws Exception {
        // a listener of the first interface only (IAdListener, not IAdListener2), as a loader takes it
        List<String> events = new ArrayList<>();
        IAdListener plain = (IAdListener) Proxy.newProxyInstance(IAdListener.class.getClassLoader(),
                new Class<?>[]{IAdListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
        // the CSJ factory picks its loaders by the SDK's hidden source name: its reward-video loader is made as it makes it
        loader = new CsjRewardVideoWorker(activity, new AdSource("", "app", "key"), item(2), plain, null, "scene");
        loader.executeLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onAdLoaded"), events);

        // the SDK answers that the reward could not be verified (the stand-in's video always verifies it)
        Field rewardListener = CsjRewardVideoWorker.class.getDeclaredField("rewardListener");
        rewardListener.setAccessible(true);
        TTRewardVideoAd.RewardAdInteractionListener sdkCallbacks = (TTRewardVideoAd.RewardAdInteractionListener) rewardListener.get(loader);
        sdkCallbacks.onRewardVerify(false, 0, "", 40001, "not verified");
        assertEquals(Arrays.asList("onAdLoaded"), events);
    }

    @Test
    public void gdtNativeAdExposedWithAnEmptyClickListLeavesTheContainerAlone() {
        GdtNativeAdWrapper ad = new GdtNativeAdWrapper(new NativeUnifiedADData(), "1000", "", "scene", new LoggingAdListener());
        FrameLayout container = new FrameLayout(activity);
        ad.exposeViews(container, new ArrayList<>());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdContainerWrapperTakesTheAdViewsPlaceAndLayoutParams() {
        // as AdLoader.renderNative makes the render, with a view below the ad in the host layout
        LinearLayout host = new LinearLayout(activity);
        NativeAdRender render = new BaseNativeAdRender(activity, host);
        host.addView(new TextView(activity));
        ViewGroup.LayoutParams params = render.getAdContainer().getLayoutParams();
        NativeAdRender wrapped = new NativeAdContainerWrapper(render);
        assertSame(wrapped.getAdContainer(), host.getChildAt(0));
        assertSame(params, host.getChildAt(0).getLayoutParams());
    }

    @Test
    public void countdownTicksReportTheSecondsLeft() {
        List<Integer> ticks = new ArrayList<>();
        CountdownTimerHolder countdown = CountdownTimerHolder.start(ticks::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        countdown.cancel();
        // five seconds to go, one gone
        assertEquals(Integer.valueOf(4), ticks.get(ticks.size() - 1));
    }
}
