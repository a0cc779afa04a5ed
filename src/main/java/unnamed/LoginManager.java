/*
 * Entry point for third-party logins. It turns the given Context into an Activity, checks app
 * permissions, and then hands WeChat login and logout to WeChatLoginHelper and Alipay login to
 * AlipayLoginHelper. Each of these entries returns silently when the Context is null or when no
 * Activity can be found from it or from the activity stack. The single instance is created lazily
 * by the holder class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

public class LoginManager implements LoginService,ShareLoginService, AlipayLoginService {

    private LoginManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, and class initialization
     * guarantees one instance even when first calls happen concurrently.
     */
    private static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return LoginManager.SingletonHolder.INSTANCE;
    }

    /**
     * 微信授权
     */
    @Override
    public void login(Context activity, ViewContract viewContract) {
        if (activity == null) {
            return;
        }
        // A Context that is not an Activity, such as the application context, falls back to the
        // topmost Activity on the stack, because both helpers take an Activity.
        Activity oActivity = ActivityUtils.getActivityByContext(activity);
        if (oActivity == null) {
            oActivity = ActivityStack.getInstance().getTopActivity();
            if (oActivity == null) {
                return;
            }
        }
        // Without the core permission, the reason goes to viewContract.showMessage and no WeChat
        // call is made. viewContract is not null-checked on this path.
        if (!AppHelper.hasCorePermission(oActivity)) {
            viewContract.showMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        WeChatLoginHelper.loginWithWeChat(oActivity, viewContract);
    }

    /**
     * 微信登出
     */
    @Override
    public void logout(Context activity, ViewContract viewContract) {
        if (activity == null) {
            return;
        }
        Activity oActivity = ActivityUtils.getActivityByContext(activity);
        if (oActivity == null) {
            oActivity = ActivityStack.getInstance().getTopActivity();
            if (oActivity == null) {
                return;
            }
        }
        WeChatLoginHelper.logout(oActivity, viewContract);
    }

    @Override
    public void loginAlipay(Context activity, AlipayAuthCallback callback) {
        if (activity == null) {
            return;
        }
        Activity oActivity = ActivityUtils.getActivityByContext(activity);
        if (oActivity == null) {
            oActivity = ActivityStack.getInstance().getTopActivity();
            if (oActivity == null) {
                return;
            }
        }
        // The Alipay path checks a different permission from WeChat and reports a denial through
        // onFailure directly. callback must not be null here, unlike inside AlipayLoginHelper.
        if (!AppHelper.hasPrimaryPermission()) {
            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AlipayLoginHelper.login(oActivity, callback);
    }

    @Override
    public void loginWithCallback(final String source, Context context, final LoginCallback loginCallback) {
        // Without the core permission nothing happens and loginCallback is never called. Otherwise
        // onLogin fires with the WeChat style before the auth flow starts.
        if (AppHelper.hasCorePermission(context)) {
            if (loginCallback != null) {
                loginCallback.onLogin(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            login(context, new AuthCallback() {

                @Override
                public void showResult(AuthResult result) {
                    super.showResult(result);
                }

                @Override
                public void showMessage(String msg) {
                    // In the WeChat flow a message comes from an SDK error or a missing
                    // permission, so it is reported as a failed login.
                    super.showMessage(msg);
                    if (loginCallback != null) {
                        loginCallback.onLoginFail();
                    }
                }

                @Override
                public void showLoading() {
                    super.showLoading();
                    if (loginCallback != null) {
                        loginCallback.onLoginFail();
                    }
                }
            });
        }
    }

    @Override
    public void logoutAlipay(Context activity,AlipayAuthCallback callback) {

    }

}
