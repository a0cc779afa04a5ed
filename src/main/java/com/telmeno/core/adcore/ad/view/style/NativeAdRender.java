/*
 * Contract between an ad's data and the views that show it: implementations expose the views a
 * native ad needs, toggle click, visibility and mute, and fill the views in bindAd from a
 * presenter.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdPresenter;

/**
 * 原生（自渲染）广告的渲染：提供标题、描述、图标、按钮、素材等视图，并把广告数据绑定上去。
 */
public interface NativeAdRender {

    TextView getTitleView();

    ImageView getIconView();

    TextView getDescriptionView();

    TextView getActionView();

    View getMediaView();

    ImageView getLogoView();

    int getAdType();

    void setClickEnabled(boolean isEnabled);

    <T extends ViewGroup> T getAdContainer();

    ImageView getPrivacyView();

    Context getContext();

    ViewGroup getParentGroup();

    void setAdVisible(boolean visible);

    View getOuterView();

    void setVideoMuted(boolean videoMuted);

    /**
     * Accepts a presenter of any ad type, so the implementation decides what it can read from it.
     */
    void bindAd(BaseAdPresenter<?> adPresenter);
}
