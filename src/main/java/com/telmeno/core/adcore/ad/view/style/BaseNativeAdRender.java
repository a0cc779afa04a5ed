/*
 * Builds a fixed native ad layout in code and, when a parent is given, makes it that parent's only
 * child. bindAd copies the title, description and button text from the presenter. It places the
 * presenter's own ad view in the media area, or else loads the image URL with Glide, and then
 * loads the icon. Finally it hands the container and a list of clickable views back to the
 * presenter through exposeViews. clickEnabled is read only inside bindAd, so it must be set before
 * binding. The app-info setters fill one text line under the media and keep the privacy and
 * permission URLs as view tags.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseAdPresenter;

/**
 * 默认的原生广告渲染：在给定的容器里放一个广告视图（图标、标题、描述、素材、按钮、广告标识），
 * 绑定广告数据后把可点击视图交给广告数据去曝光/注册点击。
 */
public class BaseNativeAdRender implements NativeAdRender, AppInfoRender {

    protected final Context context;
    protected final ViewGroup parentGroup;
    protected final FrameLayout adContainer;
    protected final LinearLayout contentView;
    protected final ImageView iconView;
    protected final TextView titleView;
    protected final TextView descriptionView;
    protected final FrameLayout mediaView;
    protected final ImageView imageView;
    protected final TextView actionView;
    protected final ImageView logoView;
    protected final ImageView privacyView;
    protected final TextView appInfoView;
    /**
     * Decides whether the whole container is registered as clickable in bindAd; the action button
     * is registered either way.
     */
    protected boolean clickEnabled = true;
    protected boolean videoMuted;
    /**
     * Both values are kept so that each setter can rebuild the combined line from the two of them.
     */
    private String versionName;
    private String authorName;

    public BaseNativeAdRender(Context context, ViewGroup parentGroup) {
        this.context = context;
        this.parentGroup = parentGroup;
        adContainer = new FrameLayout(context);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        header.addView(iconView, new LinearLayout.LayoutParams(dp(40), dp(40)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        texts.addView(titleView);
        texts.addView(descriptionView);
        // Zero width with weight 1 lets the text column take all the width left after the 40dp
        // icon.
        header.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        contentView.addView(header);
        mediaView = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The media area is full width and a fixed 180dp high; the default imageView fills it with
        // center crop.
        contentView.addView(mediaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(180)));
        appInfoView = new TextView(context);
        // Starts hidden and becomes visible only once updateAppInfo produces some text.
        appInfoView.setVisibility(View.GONE);
        contentView.addView(appInfoView);
        actionView = new TextView(context);
        actionView.setGravity(Gravity.CENTER);
        contentView.addView(actionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        adContainer.addView(contentView);
        logoView = new ImageView(context);
        // The logo overlays the bottom-end corner and the privacy icon the top-end corner. They
        // sit above contentView because they are added after it.
        adContainer.addView(logoView, new FrameLayout.LayoutParams(dp(30), dp(15), Gravity.BOTTOM | Gravity.END));
        privacyView = new ImageView(context);
        adContainer.addView(privacyView, new FrameLayout.LayoutParams(dp(15), dp(15), Gravity.TOP | Gravity.END));
        if (parentGroup != null) {
            // Any existing children of the parent are dropped. With a null parent the caller must
            // attach getOuterView itself.
            parentGroup.removeAllViews();
            parentGroup.addView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    protected int dp(int value) {
        // Adds 0.5 before the int cast to round to the nearest pixel. For example, 15dp at density
        // 1.5 gives 22.5 + 0.5 = 23.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public TextView getDescriptionView() {
        return descriptionView;
    }

    @Override
    public TextView getActionView() {
        return actionView;
    }

    @Override
    public View getMediaView() {
        return mediaView;
    }

    @Override
    public ImageView getLogoView() {
        return logoView;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void setClickEnabled(boolean isEnabled) {
        clickEnabled = isEnabled;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        // Unchecked cast: a caller whose T is not FrameLayout or a supertype of it gets a
        // ClassCastException at the call site.
        return (T) adContainer;
    }

    @Override
    public ImageView getPrivacyView() {
        return privacyView;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getParentGroup() {
        return parentGroup;
    }

    @Override
    public void setAdVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden ad takes no layout space.
        adContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getOuterView() {
        return adContainer;
    }

    @Override
    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }

    @Override
    public void bindAd(BaseAdPresenter<?> adPresenter) {
        // A null presenter leaves every view as it was and registers nothing.
        if (adPresenter == null) {
            return;
        }
        titleView.setText(adPresenter.getTitle());
        descriptionView.setText(adPresenter.getDescription());
        actionView.setText(adPresenter.getButtonText());
        View adView = adPresenter.getAdView();
        if (adView != null) {
            // The ad view is detached from any earlier parent first, because addView throws
            // IllegalStateException on a view that already has a parent.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // Clears the media area, the default imageView included, so the presenter's view
            // becomes its only child.
            mediaView.removeAllViews();
            mediaView.addView(adView);
        } else {
            // The image URL is used only when the presenter supplies no ad view.
            loadImage(imageView, adPresenter.getImageUrl());
        }
        loadImage(iconView, adPresenter.getIconUrl());
        // The container is included only when clickEnabled is true, and the action button is
        // always included. For example, with clickEnabled false, only actionView is passed.
        List<View> clickViews = new ArrayList<>();
        if (clickEnabled) {
            clickViews.add(adContainer);
        }
        clickViews.add(actionView);
        adPresenter.exposeViews(getAdContainer(), clickViews);
    }

    protected void loadImage(ImageView view, String url) {
        // A null or empty URL is skipped, and the view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(view);
        }
    }

    @Override
    public void setVersionName(String versionName) {
        this.versionName = versionName;
        // Each setter rebuilds the line from both stored values, so the order of setVersionName
        // and setAuthorName does not matter.
        updateAppInfo();
    }

    @Override
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        updateAppInfo();
    }

    @Override
    public void setPrivacyAgreement(String privacyAgreementUrl) {
        // The URL is only stored as the view's tag; no listener in this class reads it.
        privacyView.setTag(privacyAgreementUrl);
    }

    @Override
    public void setPermissionsUrl(String permissionsUrl) {
        appInfoView.setTag(permissionsUrl);
    }

    /**
     * Joins the author and the version with two spaces, prefixing the version with V. For example,
     * author "Demo" and version "1.2" give "Demo  V1.2", version alone gives "V1.2", and neither
     * gives an empty, hidden line.
     */
    private void updateAppInfo() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(authorName)) {
            sb.append(authorName);
        }
        if (!TextUtils.isEmpty(versionName)) {
            if (sb.length() > 0) {
                sb.append("  ");
            }
            sb.append('V').append(versionName);
        }
        appInfoView.setText(sb);
        appInfoView.setVisibility(sb.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
