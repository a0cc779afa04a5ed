/*
 * Adapts a CSJ TTNativeAd to BaseAdPresenter. The content getters read directly from the wrapped
 * ad, while the source name and ad id come from the AdLoader passed in. onExposeList registers the
 * views with the SDK, and the SDK's click and show callbacks become reportClick and reportShow.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲（CSJ）自渲染广告数据：TTNativeAd / TTFeedAd / TTDrawFeedAd 包装成 BaseAdPresenter，
 * 曝光时把视图注册给 SDK，SDK 的点击/展示回调转给监听。
 */
public class ToutiaoNativeAdWrapper extends BaseAdPresenter<TTNativeAd> {

    private final AdLoader adLoader;

    public ToutiaoNativeAdWrapper(TTNativeAd ttNativeAd, IAdListener listener, AdLoader adLoader) {
        super(ttNativeAd, listener);
        this.adLoader = adLoader;
    }

    @Override
    protected void onExposeList(ViewGroup container, List<View> views) {
        // Nothing is registered unless there is an ad and at least one view.
        if (data == null || views == null || views.isEmpty()) {
            return;
        }
        // Without a container, the first view is used if it is a ViewGroup, otherwise its parent;
        // if neither fits, container stays null and is passed on as null.
        if (container == null) {
            View view = views.get(0);
            if (view instanceof ViewGroup) {
                container = (ViewGroup) view;
            } else if (view.getParent() instanceof ViewGroup) {
                container = (ViewGroup) view.getParent();
            }
        }
        // The same list is passed as both the click views and the creative views, so a tap on any
        // of them is reported.
        data.registerViewForInteraction(container, views, views, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                reportClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // Both kinds of click lead to the same single reportClick.
                reportClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                reportShow();
            }
        });
    }

    @Override
    public String getSourceName() {
        // Returns null when either the loader or its source is missing.
        return adLoader != null && adLoader.getSource() != null ? adLoader.getSource().getSourceType() : null;
    }

    @Override
    public String getAdId() {
        return adLoader != null ? adLoader.getPositionId() : null;
    }

    @Override
    public void load() {
    }

    /** 是否下载类广告（互动类型 4 = 下载） */
    @Override
    public boolean isValid() {
        return data.getInteractionType() == 4;
    }

    @Override
    public int getType() {
        // Always returns 0, whatever the ad's format.
        return 0;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDescription();
    }

    @Override
    public String getIconUrl() {
        TTImage icon = data.getIcon();
        // A null icon gives a null URL.
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public String getImageUrl() {
        List<String> urls = getImageUrls();
        // Returns the first valid image URL, or null when there is none.
        return urls.isEmpty() ? null : urls.get(0);
    }

    @Override
    public List<String> getImageUrls() {
        // keys is built on the first call and then returned as is, skipping null and invalid
        // images; for example, two images where the second is invalid give a one-element list.
        if (keys == null) {
            keys = new ArrayList<>();
            List<TTImage> images = data.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    if (image != null && image.isValid()) {
                        keys.add(image.getImageUrl());
                    }
                }
            }
        }
        return keys;
    }

    @Override
    public String getButtonText() {
        return data.getButtonText();
    }

    @Override
    public String getPosition() {
        return data.getSource();
    }

    /** 视频类信息流广告的视频视图；图片广告为 null（由渲染器显示图片） */
    @Override
    public View getAdView() {
        return data instanceof TTFeedAd ? ((TTFeedAd) data).getAdView() : null;
    }
}
