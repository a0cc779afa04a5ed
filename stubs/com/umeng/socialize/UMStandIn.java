// Stand-in switch for the Umeng share SDK (com.umeng.socialize, not served by any registry): not a class of the SDK.
// The platforms (WeChat, QQ, Sina) are not reachable here, so by default an auth / profile call or a share answers
// as the real SDK does on a device without the platform's app: with an error. A run (a test, the start command)
// that wants the app's own path after a granted sign-in or a done share sets Answer.GRANTED (or Answer.CANCELLED for
// the path of a user who backs out in the platform's app).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public final class UMStandIn {
    /** How the (unreachable) platforms answer. */
    public enum Answer {
        /** Default: as on a device without the platform's app, onError. */
        UNREACHABLE,
        /** Sign-in granted (onComplete with {@link #profile}) / share done (onResult). */
        GRANTED,
        /** The user backed out in the platform's app: onCancel. */
        CANCELLED
    }

    private static volatile Answer answer = Answer.UNREACHABLE;
    private static volatile Map<String, String> profile = defaultProfile();

    private UMStandIn() {
    }

    public static void setAnswer(Answer platformAnswer) {
        answer = platformAnswer == null ? Answer.UNREACHABLE : platformAnswer;
    }

    public static Answer answer() {
        return answer;
    }

    /** The profile an authorised getPlatformInfo answers with (the SDK's keys), replaced by a run that wants others. */
    public static void setProfile(Map<String, String> data) {
        profile = data == null ? defaultProfile() : new HashMap<>(data);
    }

    public static Map<String, String> profile(SHARE_MEDIA platform) {
        return new HashMap<>(profile);
    }

    /** Why a platform call fails when the platforms don't answer. */
    public static String unreachableReason(SHARE_MEDIA platform) {
        return platform == null ? "no share platform chosen" : platform + " app not installed";
    }

    private static Map<String, String> defaultProfile() {
        Map<String, String> data = new HashMap<>();
        data.put("uid", "stand-in-unionid");
        data.put("openid", "stand-in-openid");
        data.put("unionid", "stand-in-unionid");
        data.put("accessToken", "stand-in-access-token");
        data.put("refreshToken", "stand-in-refresh-token");
        data.put("expiration", "7200");
        data.put("name", "stand-in user");
        data.put("iconurl", "");
        data.put("gender", "0");
        data.put("city", "");
        data.put("province", "");
        data.put("country", "");
        return data;
    }
}
