/*
 * Drives WeChat authorization and de-authorization through the Umeng social SDK and turns its
 * listener events into ViewContract calls. Login asks for the platform's user info and copies
 * selected map entries into an AuthResult. Logout removes the stored authorization and reports
 * completion with a null result. Every listener event checks viewContract for null first, and
 * onStart does nothing in both flows.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class WeChatLoginHelper {

    public static void loginWithWeChat(Activity activity, ViewContract viewContract) {

        // getPlatformInfo authorizes with WeChat if needed and delivers the user's profile fields
        // in the data map of onComplete.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (viewContract != null) {
                    // Each field is looked up under its own key, so a key absent from the map
                    // leaves that field null. data itself is used without a null check.
                    AuthResult authResult = new AuthResult();
                    authResult.openId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authResult.nickname = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authResult.avatarUrl = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authResult.accessToken = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authResult.city = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authResult.unionId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authResult.gender = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authResult.eighthValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authResult.ninthValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authResult.tenthValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authResult.eleventhValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    viewContract.showResult(authResult);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (viewContract != null) {
                    // The message joins a prefix, the SDK action code, a separator and the
                    // throwable's message, with nothing appended when the throwable is null.
                    viewContract.showMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? t.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (viewContract != null) {
                    // A cancel is signalled by showLoading, and no other event in this flow calls
                    // it.
                    viewContract.showLoading();
                }
            }
        });
    }

    public static void logout(Activity activity, ViewContract viewContract) {
        // deleteOauth clears the WeChat authorization kept by the SDK, and success is shown as
        // showResult(null), so ViewContract implementations must accept a null result.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (viewContract != null) {
                    viewContract.showResult(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (viewContract != null) {
                    // Unlike login, the error text here carries neither the action code nor the
                    // throwable's message.
                    viewContract.showMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (viewContract != null) {
                    viewContract.showLoading();
                }
            }
        });
    }
}
