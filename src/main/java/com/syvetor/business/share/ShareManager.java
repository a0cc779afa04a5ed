/*
 * Wraps one share through UMShareAPI behind a singleton configured with chained setters. A caller
 * sets a context, which is cast to Activity, share data as JSON or a ShareBean, a TYPE_ constant
 * and a source tag, and then calls share, shareText or shareImage. Each of these builds a
 * ShareAction and lets applyPlatform pick a SHARE_MEDIA after an install or permission check. It
 * then attaches web, text or image content and calls doShare. When a platform was set, it also
 * sends a SensorsDataAPI event with the channel name and the source. Fields persist on the
 * singleton between shares, so values that are not set again keep their earlier state.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.statistics.StatisticsKeys;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包装分享动作
 */
public class ShareManager {

    /**
     * Platform codes stored in shareType; TYPE_NONE and any unlisted code make applyPlatform set
     * no platform.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_WEIXIN_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_SINA = 5;

    /**
     * Source-retained marker on setShareType's parameter; it lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    /**
     * Created on the first getInstance call and never reset in this class; every setter returns it
     * for chaining.
     */
    private static ShareManager instance;
    private Context context;
    private String shareJson;
    private ShareBean shareBean;
    /**
     * Defaults to TYPE_WEIXIN and keeps the last value set across later shares.
     */
    private int shareType = TYPE_WEIXIN;
    private String source;

    private ShareManager() {
    }

    public ShareManager setContext(Context context) {
        // The context is later cast to Activity by every share method and by applyPlatform, so a
        // non-Activity context fails there with a ClassCastException.
        this.context = context;
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (null == instance) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Parses only non-empty JSON; null or empty input still replaces shareJson but leaves the
     * previous shareBean in place. Malformed text throws from fastjson to the caller.
     */
    public ShareManager setShareJson(String shareJson) {
        this.shareJson = shareJson;
        if (!TextUtils.isEmpty(shareJson)) {
            shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    /**
     * Replaces shareBean without touching shareJson, so shareText still needs a non-empty
     * shareJson from an earlier setShareJson call.
     */
    public ShareManager setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager setShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager setSource(String source) {
        this.source = source;
        return getInstance();
    }

    /**
     * Shares shareBean as a web link; it logs and returns without sharing when the context or the
     * bean is missing.
     */
    public void share(UMShareListener listener) {
        if (null == context || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        ShareBean item = shareBean;
        // The platform is chosen before the content is built, and the content goes into the
        // shareContent object already attached to the action.
        applyPlatform(shareAction);
        buildWebContent(shareContent, item);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);
        // A null platform means applyPlatform declined, through a missing app, a failed permission
        // check or TYPE_NONE; in that case no analytics event is sent.
        if (shareAction.getPlatform() == null) {
            return;
        }
        // Event properties are the channel label from getShareTypeName and the source tag; a
        // JSONException is printed, and tracking still runs with whatever was put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.SHARE_CHANNEL,
                    getShareTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(
                StringDecoder.decode(new byte[]{}, new byte[]{})
                , jsonObject);
    }

    /**
     * Sends the bean's content as plain text instead of a link card; unlike share, it also
     * requires a non-empty shareJson.
     */
    public void shareText(UMShareListener listener) {
        if (null == context || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.withText(shareBean.getContent());
        applyPlatform(shareAction);

        UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);
        if (shareAction.getPlatform() == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.SHARE_CHANNEL,
                    getShareTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(
                StringDecoder.decode(new byte[]{}, new byte[]{})
                , jsonObject);

    }

    /**
     * Needs only a context; shareBean and shareJson are not read, so image shares work without any
     * share data being set.
     */
    public void shareImage(Bitmap bitmap, Bitmap thumbImage, UMShareListener listener) {
        if (null == context) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        applyPlatform(shareAction);
        buildImageContent(shareContent, bitmap, thumbImage);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);
        if (shareAction.getPlatform() == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.SHARE_CHANNEL,
                    getShareTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(
                StringDecoder.decode(new byte[]{}, new byte[]{})
                , jsonObject);
    }


    /**
     * Wraps the bitmap as the shared image and uses thumbImage as its thumbnail, or the same
     * bitmap when thumbImage is null.
     */
    public void buildImageContent(ShareContent shareContent, Bitmap bitmap, Bitmap thumbImage) {
        UMImage web = new UMImage(context, bitmap);
        if (thumbImage != null) {
            UMImage image = new UMImage(context, thumbImage);
            web.setThumb(image);
        } else {
            UMImage image = new UMImage(context, bitmap);
            web.setThumb(image);
        }
        shareContent.mMedia = web;
    }

    /**
     * Builds the link card like ShareActivity.loadContent does, but a decoding failure does not
     * return early: url stays null and a UMWeb is still built from it.
     */
    public void buildWebContent(ShareContent shareContent, ShareBean item) {
        String url = null;
        try {
            url = URLDecoder.decode(item.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(item.getTitle());
        web.setDescription(item.getContent());
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            web.setThumb(new UMImage(context, item.getIconUrl()));
        }
        shareContent.mMedia = web;
    }

    /**
     * Sets the SHARE_MEDIA that matches shareType. Both WeChat types are gated by
     * hasCorePermission and the other types by UMShareAPI.isInstall. When a check fails, a toast
     * is shown and no platform is set. There is no default branch, so TYPE_NONE also leaves the
     * platform unset.
     */
    private void applyPlatform(ShareAction shareAction) {
        switch (shareType) {
            case TYPE_WEIXIN:
                if (AppHelper.hasCorePermission(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WEIXIN_CIRCLE:
                if (AppHelper.hasCorePermission(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
    }

    /**
     * Gives the channel label for analytics. TYPE_QZONE has no case of its own and falls into
     * default together with TYPE_NONE, so those two share one label.
     */
    private String getShareTypeName() {
        String result;
        switch (shareType) {
            case TYPE_WEIXIN:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_WEIXIN_CIRCLE:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_QQ:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_SINA:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return result;
    }


    /**
     * Drops the context held by the singleton; after this, each share method logs and returns
     * until setContext is called again.
     */
    public void clearContext() {
        context = null;
    }
}
