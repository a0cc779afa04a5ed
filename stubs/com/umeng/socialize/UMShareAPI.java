// Stand-in for Umeng share SDK (com.umeng.socialize, not served by any registry): only the members the app calls.
// One instance per process holding the share config; no share platform is reachable here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    private static volatile UMShareAPI instance;
    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            synchronized (UMShareAPI.class) {
                if (instance == null) {
                    instance = new UMShareAPI();
                }
            }
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            shareConfig = config;
        }
    }

    /** Results of the share/auth screens: none is ever opened here, so there is nothing to hand back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    /** Whether the platform's app is installed on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (activity == null || platform == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The user's profile on the platform: it needs the platform's app and its SDK, which this stand-in does not
     * carry, so the call ends in onError, unless a run set {@link UMStandIn#setAnswer} (granted / cancelled).
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (UMStandIn.answer() == UMStandIn.Answer.GRANTED) {
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, UMStandIn.profile(platform));
            return;
        }
        if (UMStandIn.answer() == UMStandIn.Answer.CANCELLED) {
            listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
            return;
        }
        String reason = isInstall(activity, platform) ? "platform SDK not available" : "platform app not installed";
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException(reason));
    }

    /** Forgets the platform authorisation kept on the device: nothing is kept here, so it always succeeds. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.<String, String>emptyMap());
    }

    /** Shares what the action carries; the answer comes through the listener (see {@link ShareAction#share()}). */
    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        if (action != null) {
            action.setCallback(listener).share();
        }
    }
}
