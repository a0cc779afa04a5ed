// Stand-in for Umeng share SDK (com.umeng.socialize.ShareAction, not served): only the members the app calls.
// share() answers through the listener as the real SDK does without the platform's app (onStart, then onError),
// or as UMStandIn's answer says: a done share (onStart, then onResult) or a cancelled one (onStart, then onCancel).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private ShareContent shareContent = new ShareContent();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction setShareContent(ShareContent content) {
        if (content != null) {
            shareContent = content;
        }
        return this;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public ShareAction withText(String text) {
        shareContent.mText = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    public void share() {
        UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        if (platform == null) {
            listener.onError(null, new IllegalArgumentException(UMStandIn.unreachableReason(null)));
            return;
        }
        listener.onStart(platform);
        if (UMStandIn.answer() == UMStandIn.Answer.GRANTED && activity != null) {
            listener.onResult(platform);
        } else if (UMStandIn.answer() == UMStandIn.Answer.CANCELLED) {
            listener.onCancel(platform);
        } else {
            listener.onError(platform, new IllegalStateException(UMStandIn.unreachableReason(platform)));
        }
    }
}
