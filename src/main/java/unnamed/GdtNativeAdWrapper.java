/*
 * Adapts one unified native ad data object to the BaseAdPresenter contract, so that shared ad code
 * can render and track it. onExpose wraps the single exposed view in a list and hands it to
 * onExposeList. onExposeList finds or creates a NativeAdContainer, binds the ad to it, and
 * installs listeners that report errors, shows and clicks. The getters read title, description,
 * images and validity straight from the wrapped data. getAdView must run before exposure for a
 * media view to exist and be bound to video playback. Every method times its own body and prints
 * the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAdWrapper extends BaseAdPresenter<NativeUnifiedADData> {
    /**
     * Edge length of the placeholder click view that onExposeList adds to a newly created
     * container; it is used for both width and height.
     */
    private static final int clickPadding = DensityConverter.dpToPx(15.0F);
    private final String channelId;
    /**
     * Created lazily by getAdView, and only for ads whose pattern type is 2; onExposeList binds
     * video playback to it only when it is non-null.
     */
    private MediaView mediaView;
    private final String placementId;
    private final String sceneId;
    /**
     * May be null after construction; onExposeList then builds a default option the first time it
     * binds the media view and keeps it for later binds.
     */
    private VideoOption videoOption;

    /**
     * str, str2 and str3 are stored as the placement, scene and channel ids, which are sent with
     * every error report from the ad event listener.
     */
    public GdtNativeAdWrapper(NativeUnifiedADData nativeUnifiedADData, VideoOption videoOption, String str, String str2, String str3, IAdListener iAdListener) {
        super(nativeUnifiedADData, iAdListener);
        this.placementId = str;
        this.sceneId = str2;
        this.channelId = str3;
        this.videoOption = videoOption;
    }

    /**
     * Leaves the video option null, so a default one is built lazily when a media view is bound.
     */
    public GdtNativeAdWrapper(NativeUnifiedADData nativeUnifiedADData, String str, String str2, String str3, IAdListener iAdListener) {
        this(nativeUnifiedADData, null, str, str2, str3, iAdListener);
    }

    @Override
    protected void onExpose(ViewGroup viewGroup, View view) {
        // startTime and the matching endTime are only used by the elapsed-time check at the end of
        // this method.
        long startTime = System.currentTimeMillis();
        {
            // Forward to the list variant only when the base class does not declare it
            boolean shouldCompute = false;
            try {
                // The lookup uses a decoded method name with ViewGroup and List parameters;
                // finding it sets the flag and skips the forward below.
                BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[] { }, new byte[] { }), ViewGroup.class, List.class);
                shouldCompute = true;
            } catch (NoSuchMethodException e) {
                // A failed lookup is the expected path to the forward; the stack trace is printed
                // and execution continues.
                e.printStackTrace();
            }
            if (!shouldCompute) {
                LogUtils2.warn(null, StringDecoder.decode(new byte[] { }, new byte[] { }));
                // The single view becomes a one-element list, so both exposure paths end up in the
                // same binding code.
                ArrayList<View> arrayList = new ArrayList<>();
                arrayList.add(view);
                onExposeList(viewGroup, arrayList);
            }
        }
        // The elapsed-time print below runs only when the body took longer than the fixed
        // threshold.
        long endTime = System.currentTimeMillis();
        {
            long elapsed = endTime - startTime;
            if (elapsed > 1692871376231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
    }

    @Override
    protected void onExposeList(ViewGroup viewGroup, List<View> list) {
        long startTime = System.currentTimeMillis();
        {
            if (viewGroup != null && list != null && list.size() > 0) {
                Context context = viewGroup.getContext();
                // An existing container among the group's ancestors is reused; the list views are
                // then passed to the SDK as the click views unchanged.
                NativeAdContainer findAdContainer = findAdContainer(viewGroup);
                List<View> clickViews = list;
                if (findAdContainer == null) {
                    // No container above: wrap in a new one and route clicks through a placeholder view
                    findAdContainer = new NativeAdContainer(context);
                    // Both -1 values are MATCH_PARENT, so the new container fills the exposed
                    // group.
                    viewGroup.addView(findAdContainer, -1, -1);
                    View view = new View(context);
                    ArrayList<View> arrayList = new ArrayList<>();
                    arrayList.add(view);
                    // The placeholder becomes the only registered click view in this branch, so
                    // the SDK sees clicks through it rather than through the caller's views.
                    findAdContainer.addView(view, clickPadding, clickPadding);
                    // Only the first view in the list gets this listener; a tap on it clicks the
                    // placeholder and is also tracked for analytics.
                    list.get(0).setOnClickListener(clicked -> forwardClick(view, clicked));
                    clickViews = arrayList;
                }
                NativeAdContainer adContainer = findAdContainer;
                LogUtils2.info(null, StringDecoder.decode(new byte[] { }, new byte[] { }) + list.size());
                // The null argument passes no layout parameters to the SDK.
                this.data.bindAdToView(context, adContainer, null, clickViews);
                // Replaces any listener set by an earlier exposure, so only the latest binding
                // reports events.
                this.data.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        {
                            // Error type 1 is reported together with the three ids stored by the
                            // constructor, and with the error code and message joined by a decoded
                            // separator.
                            StatisticsManager.getInstance(AdCoreManager.getContext()).reportAdError(1, GdtNativeAdWrapper.this.placementId, GdtNativeAdWrapper.this.sceneId, GdtNativeAdWrapper.this.channelId, adError.getErrorCode() + StringDecoder.decode(new byte[] { }, new byte[] { }) + adError.getErrorMsg());
                        }
                        long endTime = System.currentTimeMillis();
                        {
                            long elapsed = endTime - startTime;
                            if (elapsed > 1692871376231L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                            }
                        }
                    }

                    @Override
                    public void onADExposed() {
                        long startTime = System.currentTimeMillis();
                        {
                            // A show is reported when the SDK says the ad was exposed, not when
                            // onExpose is called.
                            GdtNativeAdWrapper.this.reportShow();
                        }
                        long endTime = System.currentTimeMillis();
                        {
                            long elapsed = endTime - startTime;
                            if (elapsed > 1692871376231L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                            }
                        }
                    }

                    @Override
                    public void onADClicked() {
                        long startTime = System.currentTimeMillis();
                        {
                            // SDK clicks, including the forwarded placeholder clicks, are reported
                            // through the base class.
                            GdtNativeAdWrapper.this.reportClick();
                        }
                        long endTime = System.currentTimeMillis();
                        {
                            long elapsed = endTime - startTime;
                            if (elapsed > 1692871376231L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                            }
                        }
                    }

                    @Override
                    public void onADStatusChanged() {
                        // No action is taken on a status change; only the timing check runs.
                        long startTime = System.currentTimeMillis();
                        long endTime = System.currentTimeMillis();
                        {
                            long elapsed = endTime - startTime;
                            if (elapsed > 1692871376231L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                            }
                        }
                    }
                });
                // mediaView is non-null only if getAdView was called earlier for a pattern-type-2
                // ad; otherwise no video binding happens.
                if (this.mediaView != null) {
                    if (this.videoOption == null) {
                        this.videoOption = new VideoOption.Builder().build();
                    }
                    // None of the media callbacks below acts on video events; each one only runs
                    // the timing check.
                    this.data.bindMediaView(this.mediaView, this.videoOption, new NativeADMediaListener() {
                        @Override
                        public void onVideoError(AdError adError) {
                            long startTime = System.currentTimeMillis();
                            long endTime = System.currentTimeMillis();
                            {
                                long elapsed = endTime - startTime;
                                if (elapsed > 1692871376231L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                                }
                            }
                        }

                        @Override
                        public void onVideoReady() {
                            long startTime = System.currentTimeMillis();
                            long endTime = System.currentTimeMillis();
                            {
                                long elapsed = endTime - startTime;
                                if (elapsed > 1692871376231L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                                }
                            }
                        }

                        @Override
                        public void onVideoLoading() {
                            long startTime = System.currentTimeMillis();
                            long endTime = System.currentTimeMillis();
                            {
                                long elapsed = endTime - startTime;
                                if (elapsed > 1692871376231L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                                }
                            }
                        }

                        @Override
                        public void onVideoLoaded(int i) {
                            long startTime = System.currentTimeMillis();
                            long endTime = System.currentTimeMillis();
                            {
                                long elapsed = endTime - startTime;
                                if (elapsed > 1692871376231L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                                }
                            }
                        }

                        @Override
                        public void onVideoStart() {
                            long startTime = System.currentTimeMillis();
                            long endTime = System.currentTimeMillis();
                            {
                                long elapsed = endTime - startTime;
                                if (elapsed > 1692871376231L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                                }
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            long startTime = System.currentTimeMillis();
                            long endTime = System.currentTimeMillis();
                            {
                                long elapsed = endTime - startTime;
                                if (elapsed > 1692871376231L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                                }
                            }
                        }

                        @Override
                        public void onVideoResume() {
                            long startTime = System.currentTimeMillis();
                            long endTime = System.currentTimeMillis();
                            {
                                long elapsed = endTime - startTime;
                                if (elapsed > 1692871376231L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                                }
                            }
                        }

                        @Override
                        public void onVideoCompleted() {
                            long startTime = System.currentTimeMillis();
                            long endTime = System.currentTimeMillis();
                            {
                                long elapsed = endTime - startTime;
                                if (elapsed > 1692871376231L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                                }
                            }
                        }

                        @Override
                        public void onVideoStop() {
                            long startTime = System.currentTimeMillis();
                            long endTime = System.currentTimeMillis();
                            {
                                long elapsed = endTime - startTime;
                                if (elapsed > 1692871376231L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                                }
                            }
                        }

                        @Override
                        public void onVideoClicked() {
                            long startTime = System.currentTimeMillis();
                            long endTime = System.currentTimeMillis();
                            {
                                long elapsed = endTime - startTime;
                                if (elapsed > 1692871376231L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                                }
                            }
                        }

                        @Override
                        public void onVideoInit() {
                            long startTime = System.currentTimeMillis();
                            long endTime = System.currentTimeMillis();
                            {
                                long elapsed = endTime - startTime;
                                if (elapsed > 1692871376231L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                                }
                            }
                        }
                    });
                }
            }
        }
        long endTime = System.currentTimeMillis();
        {
            long elapsed = endTime - startTime;
            if (elapsed > 1692871376231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
    }

    /**
     * performClick on the placeholder lets the SDK register the click on its own click view; the
     * tapped view is then recorded by the analytics auto-tracker.
     */
    private static void forwardClick(View view, View view2) {
        long startTime = System.currentTimeMillis();
        {
            view.performClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view2);
        }
        long endTime = System.currentTimeMillis();
        {
            long elapsed = endTime - startTime;
            if (elapsed > 1692871376231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
    }

    /**
     * The search starts at the group's parent, not at the group itself. It checks at most six
     * ancestors (i runs from 0 to 5). For example, a container that is the grandparent is found
     * when i is 1. The walk stops early at a null parent, and null is returned when no container
     * is found.
     */
    private NativeAdContainer findAdContainer(ViewGroup viewGroup) {
        long startTime = System.currentTimeMillis();
        {
            ViewParent parent = viewGroup.getParent();
            int i = 0;
            while (i <= 5) {
                // Returns at the first matching ancestor, so the nearest container wins.
                if (parent instanceof NativeAdContainer) {
                    NativeAdContainer nativeAdContainer = (NativeAdContainer) parent;
                    long endTime = System.currentTimeMillis();
                    {
                        long elapsed = endTime - startTime;
                        if (elapsed > 1692871376231L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                        }
                    }
                    return nativeAdContainer;
                }
                if (parent == null) {
                    break;
                }
                parent = parent.getParent();
                i++;
            }
        }
        long endTime = System.currentTimeMillis();
        {
            long elapsed = endTime - startTime;
            if (elapsed > 1692871376231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
        return null;
    }

    @Override
    public void load() {
        long startTime = System.currentTimeMillis();
        {
            if (this.data != null) {
                try {
                    this.data.destroy();
                } catch (Exception unused) {
                }
            }
        }
        long endTime = System.currentTimeMillis();
        {
            long elapsed = endTime - startTime;
            if (elapsed > 1692871376231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
    }

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        {
            long elapsed = endTime - startTime;
            if (elapsed > 1692871376231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
        // Always 0, whatever the ad's pattern type.
        return 0;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        {
            // The app name from the MIIT info is preferred when present and non-empty; with null
            // info or an empty name the ad title is returned.
            if (this.data.getAppMiitInfo() == null || TextUtils.isEmpty(this.data.getAppMiitInfo().getAppName())) {
                String title = this.data.getTitle();
                long endTime = System.currentTimeMillis();
                {
                    long elapsed = endTime - startTime;
                    if (elapsed > 1692871376231L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                    }
                }
                return title;
            }
            String appName = this.data.getAppMiitInfo().getAppName();
            long endTime = System.currentTimeMillis();
            {
                long elapsed = endTime - startTime;
                if (elapsed > 1692871376231L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }
            return appName;
        }
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        {
            String desc = this.data.getDesc();
            long endTime = System.currentTimeMillis();
            {
                long elapsed = endTime - startTime;
                if (elapsed > 1692871376231L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }
            return desc;
        }
    }

    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        {
            String iconUrl = this.data.getIconUrl();
            long endTime = System.currentTimeMillis();
            {
                long elapsed = endTime - startTime;
                if (elapsed > 1692871376231L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }
            return iconUrl;
        }
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        {
            // Built once and cached in the inherited keys field; later calls return the same list,
            // even if the data changes.
            if (this.keys == null) {
                this.keys = new ArrayList<>();
                List<String> imgList = this.data.getImgList();
                // A null or empty image list falls back to a one-element list holding the single
                // image URL.
                if (imgList == null || imgList.isEmpty()) {
                    this.keys.add(this.data.getImgUrl());
                } else {
                    this.keys.addAll(imgList);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        {
            long elapsed = endTime - startTime;
            if (elapsed > 1692871376231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
        return this.keys;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        {
            // Always returns the same decoded constant, whatever the ad is.
            String text = StringDecoder.decode(new byte[] { }, new byte[] { });
            long endTime = System.currentTimeMillis();
            {
                long elapsed = endTime - startTime;
                if (elapsed > 1692871376231L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }
            return text;
        }
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        {
            // Validity equals isAppAd, so any ad that is not an app ad reports itself invalid.
            boolean isAppAd = this.data.isAppAd();
            long endTime = System.currentTimeMillis();
            {
                long elapsed = endTime - startTime;
                if (elapsed > 1692871376231L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }
            return isAppAd;
        }
    }

    @Override
    public String getPosition() {
        long startTime = System.currentTimeMillis();
        {
            // Returns the ad title, the same value getTitle falls back to.
            String title = this.data.getTitle();
            long endTime = System.currentTimeMillis();
            {
                long elapsed = endTime - startTime;
                if (elapsed > 1692871376231L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }
            return title;
        }
    }

    @Override
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        {
            // A fixed decoded name, the same for every ad wrapped by this class.
            String text = StringDecoder.decode(new byte[] { }, new byte[] { });
            long endTime = System.currentTimeMillis();
            {
                long elapsed = endTime - startTime;
                if (elapsed > 1692871376231L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }
            return text;
        }
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        {
            // Only pattern type 2 gets a media view; all other types return null, so onExposeList
            // skips video binding for them.
            if (this.data.getAdPatternType() == 2) {
                if (this.mediaView == null) {
                    // Created once with the application context from AdCoreManager and reused on
                    // later calls, so the view bound in onExposeList is the same one returned
                    // here.
                    this.mediaView = new MediaView(AdCoreManager.getContext());
                }
                MediaView mediaView2 = this.mediaView;
                long endTime = System.currentTimeMillis();
                {
                    long elapsed = endTime - startTime;
                    if (elapsed > 1692871376231L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                    }
                }
                return mediaView2;
            }
        }
        long endTime = System.currentTimeMillis();
        {
            long elapsed = endTime - startTime;
            if (elapsed > 1692871376231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
        return null;
    }
}
