/*
 * Wraps one loaded Sigmob native ad so the host ad framework can read its text and image fields
 * and show it. The loader calls setupMediaView first, which builds the media container and uses
 * the ad's pattern type to choose image or video mode. onExposeList then hands the host's views to
 * the SDK. It binds the image view or the media container, whichever the earlier setup created.
 * Exposure, click and show-failure events from the SDK are passed on to the base presenter's
 * reporting and to the host listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter over a WindNativeAdData. The inherited data field is the SDK ad object, and listener
 * is the host callback given at construction.
 */
public class SigmobNativeAdData extends BaseAdPresenter<WindNativeAdData> {

    /**
     * Holds the single ImageView created for image-pattern ads. It stays null for video ads and
     * until setupMediaView runs, which tells onExposeList to skip image binding.
     */
    private List<ImageView> imageViews;
    /**
     * Container that the ad image or video is placed in. It is created by setupMediaView and
     * returned by getAdView.
     */
    private MediaViewLayout mediaView;
    /**
     * Set true only for pattern type 1. It makes onExposeList bind the video into mediaView's
     * container.
     */
    private boolean videoMode;

    public SigmobNativeAdData(final WindNativeAdData windNativeAdData, final IAdListener adListener) {
        super(windNativeAdData, adListener);
    }

    /**
     * Registers the host's ad views with the SDK and then attaches the media created by
     * setupMediaView. In video mode mediaView is dereferenced, so setupMediaView must have run
     * before this, or a NullPointerException results.
     */
    @Override
    protected void onExposeList(final ViewGroup viewGroup, final List<View> list) {
        long startTime = System.currentTimeMillis();
        // The same view list is passed both as clickable views and as creative views, so every
        // view the host supplies responds to clicks.
        data.bindViewForInteraction(viewGroup, list, list, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                long startTime = System.currentTimeMillis();
                // Forwards the SDK's exposure event to the base presenter's show reporting.
                reportShow();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375375L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ;
                }
            }

            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                // Forwards each SDK click event to the base presenter's click reporting.
                reportClick();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375375L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ;
                }
            }

            @Override
            public void onAdDetailShow() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375375L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ;
                }
            }

            @Override
            public void onAdDetailDismiss() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375375L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ;
                }
            }

            @Override
            public void onAdError(final WindAdError windAdError) {
                long startTime = System.currentTimeMillis();
                if (listener != null) {
                    // Listeners that implement IAdListener2 get the SDK error code and message
                    // wrapped in an ErrorInfo. Plain IAdListeners only get the no-argument failure
                    // call.
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        listener.onAdShowFailed();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375375L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ;
                }
            }
        });
        if (imageViews != null) {
            // The second argument works out to 0 (60762 + 29516 = 90278, minus 90278), so the
            // image views are bound with the value 0.
            data.bindImageViews(imageViews, 60762 + 29516 - 90278);
        }
        if (videoMode) {
            // The SDK renders the video into mediaView's inner container, not into mediaView
            // itself. The video callbacks below record nothing and do not reach the host listener.
            data.bindMediaView(mediaView.getContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871375375L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ;
                    }
                }

                @Override
                public void onVideoError(final WindAdError windAdError) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871375375L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ;
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871375375L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ;
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871375375L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ;
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871375375L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ;
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871375375L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ;
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
    }
    /**
     * Builds mediaView for the given activity and decides, from the SDK's pattern type, whether
     * the ad is shown as an image or a video. Calling it again replaces mediaView, and for image
     * ads it also replaces imageViews.
     */
    void setupMediaView(final Activity activity) {
        long startTime = System.currentTimeMillis();
        mediaView = new MediaViewLayout(activity);
        // The values -1 and -2 are the Android constants MATCH_PARENT and WRAP_CONTENT. The
        // container spans the parent's width and is only as tall as its content.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // The value 17 is Gravity.CENTER, so the container is centred in a FrameLayout parent.
        layoutParams.gravity = 17;
        mediaView.setLayoutParams(layoutParams);
        final int adPatternType = data.getAdPatternType();
        // Pattern types 3 and 2 are shown as an image, type 1 as a video
        if (adPatternType == 3 || adPatternType == 2) {
            // A fresh one-element list is created each time. The ImageView is added to the
            // container at full width and content height, ready for bindImageViews in
            // onExposeList.
            final ImageView imageView = new ImageView(activity);
            imageViews = new ArrayList<>();
            imageViews.add(imageView);
            mediaView.getContainer().addView(imageView, -1, -2);
            videoMode = false;
            LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (adPatternType == 1) {
            videoMode = true;
            LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
    }

    /**
     * Releases the wrapped SDK object instead of requesting a new one. Any exception from destroy
     * is caught and dropped, so it cannot leave this method.
     */
    @Override
    public void load() {
        long startTime = System.currentTimeMillis();
        if (data != null) {
            try {
                data.destroy();
            } catch (Exception ex) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
    }

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        final int adTag = R.drawable.sceneadsdk_module_sigmob_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
        return adTag;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String string = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
        return string;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String string = data.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
        return string;
    }

    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        String objectUrl = data.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
        return objectUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
        return null;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String callToAction = data.getCTAText();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
        return callToAction;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
        return false;
    }

    @Override
    public String getPosition() {
        long startTime = System.currentTimeMillis();
        String string = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
        return string;
    }

    @Override
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
        return string;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        MediaViewLayout mediaViewLayout = mediaView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
        return mediaViewLayout;
    }
}
