/*
 * Adapts a Kuaishou KsNativeAd, held in the inherited data field, to the presenter interface. The
 * accessors read title, description, icon, images, button text, source and video view straight
 * from the ad. Exposure registers the caller's views with the SDK through
 * registerViewForInteraction, whose listener forwards clicks to reportClick and shows to
 * reportShow. onExpose passes a single view on to onExposeList, wrapped in a one-element list, but
 * only when a reflective lookup fails to find a method on BaseAdPresenter that takes a ViewGroup
 * and a List. Most methods also measure their own elapsed time in milliseconds.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The inherited data field is typed KsNativeAd here, as dispatchClose shows, and every accessor
 * below reads from it.
 */
public class KsNativeAdHolder extends BaseAdPresenter<KsNativeAd> {

    public KsNativeAdHolder(KsNativeAd ksNativeAd, IAdListener adListener) {
        super(ksNativeAd, adListener);
    }

    @Override
    protected void onExpose(final ViewGroup container, final View adView) {
        long thisStart = System.currentTimeMillis();

        boolean exsits = false;
        try {
            // getDeclaredMethod sees only methods declared directly on BaseAdPresenter, not
            // inherited ones, and matches the exact parameter types ViewGroup and List.
            BaseAdPresenter.class.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            // When the lookup succeeds, this method registers nothing itself; only the timing
            // below runs.
            exsits = true;
        } catch (NoSuchMethodException e) {
            // A missing method is the expected way into the fallback below; the stack trace is
            // printed and execution continues.
            e.printStackTrace();
        }
        if (!exsits) {//基类未声明列表注册方法时，在此把单个视图转为列表注册
            LogUtils2.warn(null,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The list holds exactly adView, and the container is passed through unchanged, so
            // onExposeList does its own container fallback.
            List<View> viewList = new ArrayList<>();
            viewList.add(adView);
            onExposeList(container, viewList);
        }
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onExposeList(ViewGroup container, List<View> adView) {
        long thisStart = System.currentTimeMillis();
        // Nothing is registered when the ad is null or the view list is null or empty; the method
        // then only runs its timing.
        if (data != null && adView != null && adView.size() > 0) {
            // Without a caller container, one is derived from the first view. For example, a
            // FrameLayout first view becomes the container itself, while a TextView inside a
            // LinearLayout yields that LinearLayout.
            if (container == null) {
                final View view = adView.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else {
                    // The parent is cast to ViewGroup. A detached view leaves the container null,
                    // and null is still passed to the SDK.
                    if (view.getParent()!=null) {
                        container = (ViewGroup) view.getParent();
                    } else {
                        container = null;
                    }
                }
            }
            // Every call builds a new listener. The same container and view list are handed to the
            // SDK for interaction tracking.
            data.registerViewForInteraction(container, adView, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {

                    long thisStart = System.currentTimeMillis();

                    // The clicked view and the ad argument are ignored; every click reports the
                    // same way.
                    reportClick();
                    long thisEnd = System.currentTimeMillis();
                    long thisSpent = thisEnd-thisStart;
                    if (thisSpent > 1692871374622L) {
                        System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {

                    long thisStart = System.currentTimeMillis();

                    // Each show callback from the SDK becomes one reportShow call.
                    reportShow();
                    long thisEnd = System.currentTimeMillis();
                    long thisSpent = thisEnd-thisStart;
                    if (thisSpent > 1692871374622L) {
                        System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    // The supplied dialog listener is never invoked here; the method only times
                    // itself and returns false.
                    long thisStart = System.currentTimeMillis();

                    long thisEnd = System.currentTimeMillis();
                    long thisSpent = thisEnd-thisStart;
                    if (thisSpent > 1692871374622L) {
                        System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    // The download-tips show notification does nothing beyond timing.
                    long thisStart = System.currentTimeMillis();

                    long thisEnd = System.currentTimeMillis();
                    long thisSpent = thisEnd-thisStart;
                    if (thisSpent > 1692871374622L) {
                        System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    // The dismiss notification is likewise a no-op apart from timing.
                    long thisStart = System.currentTimeMillis();

                    long thisEnd = System.currentTimeMillis();
                    long thisSpent = thisEnd-thisStart;
                    if (thisSpent > 1692871374622L) {
                        System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void load() {
        // load starts no request; the ad passed to the constructor is already the loaded result.
        long thisStart = System.currentTimeMillis();

        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int getType() {
        long thisStart = System.currentTimeMillis();

        // The result is a drawable resource id, not a value read from the ad, so every instance
        // returns the same number.
        int ksIcon = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksIcon;
    }

    @Override
    public String getTitle() {
        long thisStart = System.currentTimeMillis();

        // Unlike onExposeList, the accessors do not check data for null, so they require the ad
        // given at construction.
        String appName = data.getAppName();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public String getDescription() {
        long thisStart = System.currentTimeMillis();

        String adDescription = data.getAdDescription();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescription;
    }

    @Override
    public String getImageUrl() {
        long thisStart = System.currentTimeMillis();

        // The single image URL is the app icon URL, not an entry from the image list.
        String appIconUrl = data.getAppIconUrl();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long thisStart = System.currentTimeMillis();

        // The URL list is built on the first call and cached in the inherited keys field. For
        // example, an ad with two images yields two URLs, and later calls return that same list
        // object. A null image list caches an empty list.
        if (keys == null) {
            keys = new ArrayList<>();
            List<KsImage> ksImages = data.getImageList();
            if (ksImages != null) {
                for (KsImage ksImage : ksImages) {
                    keys.add(ksImage.getImageUrl());
                }
            }
        }
        // The cached list itself is returned, so a caller that modifies it changes what later
        // calls see.
        List<String> strings = keys;
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strings;
    }

    @Override
    public String getButtonText() {
        long thisStart = System.currentTimeMillis();

        String buttonStr = data.getActionDescription();
        // TextUtils.isEmpty covers both null and "", so either case falls back to the decoded
        // default text.
        if (TextUtils.isEmpty(buttonStr)) {
            buttonStr = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonStr;
    }

    @Override
    public boolean isValid() {
        long thisStart = System.currentTimeMillis();

        // Only an interaction type equal to 1 counts as valid; any other value gives false.
        boolean b = data.getInteractionType() == 1;
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public String getPosition() {
        long thisStart = System.currentTimeMillis();

        // The position is whatever the ad reports as its source.
        String adSource = data.getAdSource();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getSourceName() {
        long thisStart = System.currentTimeMillis();

        // The source name is decoded afresh on each call rather than stored.
        String sourceName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceName;
    }

    @Override
    public View getAdView() {
        long thisStart = System.currentTimeMillis();
        // A fresh play configuration is built on each call with sound disabled. The video view is
        // requested with the context from AdCoreEnvironment.
        KSAdVideoPlayConfigImpl adVideoPlayConfig = new KSAdVideoPlayConfigImpl();
        adVideoPlayConfig.setVideoSoundEnable(false);
        View videoView = data.getVideoView(com.telmeno.core.adcore.core.AdCoreEnvironment.getContext(), adVideoPlayConfig);
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    public KsNativeAd dispatchClose() {
        long thisStart = System.currentTimeMillis();

        // The local variable shadows the field. The method returns the held ad and performs no
        // close action itself.
        KsNativeAd data = this.data;
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871374622L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }
}
