/*
 * Holds the signed-in user's account data. It fetches the profile over a signed request, caches it
 * in memory and in the secondary shared preferences, and answers id, nickname and token queries
 * from that cache. A fetched profile is saved before UserStateManager is told of the change and
 * before the callback runs on the main thread, so listeners already see the new data. Login calls
 * are forwarded to LoginManager with the caller's contract or callback wrapped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.telmeno.core.adcore.core.AdCoreManager;

import org.json.JSONObject;

public class UserInfoManager implements IAccountService {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile UserInfoManager instance;

    /**
     * In-memory copy of the profile, set by saveUserInfo and lazily filled from preferences in
     * getUserInfo.
     */
    private UserInfo userInfo;

    public static UserInfoManager getInstance() {

        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }

        return instance;
    }

    /**
     * Drops the shared instance so the next getInstance builds a new one with an empty cache. Code
     * already holding the old instance keeps using it.
     */
    public static synchronized void resetInstance() {

        if (instance != null) {

            instance = null;
        }
    }

    /**
     * Taken from the ServiceRouter at construction, and saveUserInfo calls its updateUser on a
     * background thread.
     */
    private final IPushService pushService;

    private String activityChannel;

    public UserInfoManager() {
        pushService = ServiceRouter.getInstance().getPushService();
    }

    @Override
    public void requestUserInfo(UserInfoCallback callback) {

        try {
            // The answer goes to parseUserInfo and a Volley error to notifyError, and both report
            // to the callback on the main thread.
            SignedRequestManager.getInstance().requestWithAccount(response -> {
                parseUserInfo(callback, response);
            }, error -> {
                notifyError(callback, error);
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void parseUserInfo(UserInfoCallback callback, JSONObject response) {

        // The profile is a JSON string under one field of the response. fastjson returns null when
        // that text is missing or blank, and this case becomes a ParseError.
        UserInfo userInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo.class);
        if (userInfo == null) {
            // an answer without the user's data is a failed request
            notifyError(callback, new ParseError());
            return;
        }
        // Saving comes before onUserInfoChanged so that anything calling getUserInfo in reaction
        // already gets the new profile.
        saveUserInfo(userInfo);
        UserStateManager.getInstance().onUserInfoChanged();
        if (callback != null) {
            // Only the callback is posted to the main thread. Saving and the state change run on
            // whatever thread delivered the response.
            MainThreadHelper.runOnMainThread(() -> {
                notifyUserInfo(callback, userInfo);
            });
        }
    }

    private static void notifyUserInfo(UserInfoCallback callback, UserInfo userInfo) {
        callback.onSuccess(userInfo);
    }

    /**
     * Posts the failure to the main thread. The message may be null, as it is for the no-argument
     * ParseError built in parseUserInfo.
     */
    private static void notifyError(UserInfoCallback callback, VolleyError error) {

        if (callback != null) {
            MainThreadHelper.runOnMainThread(() -> {
                notifyErrorMessage(callback, error);
            });
        }
    }

    private static void notifyErrorMessage(UserInfoCallback callback, VolleyError error) {
        callback.onFailure(error.getMessage());
    }

    @Override
    public void login(Context context, ViewContract viewContract) {

        // The wrapper forwards each of the three events unchanged to the caller's viewContract,
        // which must not be null.
        LoginManager.getInstance().login(context, new ViewContract() {
            @Override
            public void showResult(AuthResult result) {

                viewContract.showResult(result);
            }

            @Override
            public void showMessage(String msg) {

                viewContract.showMessage(msg);
            }

            @Override
            public void showLoading() {

                viewContract.showLoading();
            }
        });
    }

    @Override
    public void loginWithAlipay(Context context, AlipayAuthCallback callback) {

        // Each event is passed straight to callback, so callback must not be null. A permission
        // denial in LoginManager also reaches it through this wrapper's onFailure.
        LoginManager.getInstance().loginAlipay(context, new AlipayAuthCallback() {

            @Override
            public void onSuccess(AlipayAuthBean authBean) {

                callback.onSuccess(authBean);
            }

            @Override
            public void onFailure(String errorMsg) {

                callback.onFailure(errorMsg);
            }

            @Override
            public void onCancel() {

                callback.onCancel();
            }
        });
    }

    @Override
    public void logout() {

        // Logout clears only the analytics and ad user ids. The cached profile and the stored
        // preferences are left as they are.
        SensorsAnalytics.logout();

        AdCoreManager.setUserId("");
    }

    /**
     * Reads the stored user id from the default preferences. When none is there yet, it reads once
     * more 2000 ms later on the main thread and passes that result on even if it is still null.
     */
    public void loadStoredUserId() {
        try {
            String userId = SharedPrefsHelper.getDefault(AppHelper.getApplication())
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
            if (TextUtils.isEmpty(userId)) {
                // Not stored yet: read it again after a short delay
                MainThreadHelper.runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String storedUserId = SharedPrefsHelper.getDefault(AppHelper.getApplication())
                                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                (String) null);
                        UserInfoManager.this.onUserIdChanged(storedUserId);
                    }
                }, 2000L);
            } else {
                onUserIdChanged(userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUserIdChanged(String userId) {
    }

    /**
     * A null argument is ignored. An analytics event is tracked only when the value is non-empty
     * and differs from the account service's current user id, and the value is stored in the
     * secondary preferences in both cases.
     */
    @Override
    public void setToken(String userId) {

        if (userId == null) {
            return;
        }
        String oldUserId = ServiceRouter.getInstance().getAccountService().getUserId();
        if (!TextUtils.isEmpty(userId) && !userId.equals(oldUserId)) {

            try {
                final JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SharedPrefsHelper sharedPref = SharedPrefsHelper.getSecondary(AppHelper.getApplication());

        sharedPref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        sharedPref.commit2();
    }

    @Override
    public UserInfo getUserInfo() {
        SharedPrefsHelper sharedPref = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        if (userInfo == null) {
            // Parsed from preferences at most once per non-null result. A missing entry gives
            // null, so the lookup repeats on every call until a profile is saved.
            userInfo = JSON.parseObject(sharedPref.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null), UserInfo.class);
        }
        return userInfo;
    }

    private void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Needs a non-null profile, which parseUserInfo checks before calling.
        SensorsAnalytics.setOnceProperty(userInfo.userId);
        SharedPrefsHelper sharedPref = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        // The whole profile is stored as one JSON string, after the in-memory copy is already
        // replaced, and then the push service is told of the user off the main thread.
        String jsonUserInfo = JSON.toJSON(userInfo).toString();
        sharedPref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonUserInfo);
        sharedPref.apply();
        MainThreadHelper.runInBackground(pushService::updateUser);
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public String getUserId() {
        // These three getters return null until a profile has been fetched or stored.
        UserInfo info = getUserInfo();
        return info == null ? null : info.userId;
    }

    @Override
    public String getNickname() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.nickname;
    }

    @Override
    public String getAccessToken() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.token;
    }

    @Override
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    @Override
    public String getWxChannel() {
        // Returns the value last given to setActivityChannel, or null before any call.
        return activityChannel;
    }

}
