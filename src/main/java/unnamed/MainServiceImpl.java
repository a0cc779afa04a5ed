/*
 * Bridges the main module's service interface to network requests, cached preferences and dialogs.
 * Most request methods hand the caller's listeners straight to the RequestManager singleton, while
 * a few send requests whose response is ignored. The startup chain refreshes user info only when
 * needed, then fetches app info and caches it in the secondary SharedPrefsHelper and in
 * AppSettings. onDestroy fetches membership state and writes it to the same secondary store. Any
 * caller callbacks in these chains are posted to the main thread through MainThreadHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugPanelLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

public class MainServiceImpl implements IMainService {

    /**
     * Intentionally empty; no setup is needed before the other methods are used.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public View createMainView(Context context) {
        // A new DebugItem is built on every call, so each caller gets its own view instance.
        return new DebugItem(context);
    }

    @Override
    public void handleEvent(AuthResult loginEventMessage) {
        // Fire-and-forget: the response is dropped, network errors are only logged, and exceptions
        // from building the request are printed here, so the caller never learns of a failure.
        try {
            RequestManager.getInstance().fetchWithExtra(loginEventMessage, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // The response is not used
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    LogUtils.log(volleyError.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendWeixinAuth(AuthResult loginEventMessage, Response.Listener<JSONObject> resultListener, Response.ErrorListener errorListener) throws Exception {
        // Unlike handleEvent, exceptions from building the request propagate to the caller.
        RequestManager.getInstance().fetchWithParams(loginEventMessage, resultListener, errorListener);
    }

    @Override
    public void authAlipay(AlipayAuthBean alipayAuthBean, Response.Listener<JSONObject> resultListener, Response.ErrorListener errorListener) throws Exception {
        RequestManager.getInstance().fetchWithAlipay(alipayAuthBean, resultListener, errorListener);
    }

    @Override
    public void requestAlipayAuthInfo(Response.Listener<JSONObject> resultListener, Response.ErrorListener errorListener) throws Exception {
        RequestManager.getInstance().fetch(resultListener, errorListener);
    }

    @Override
    public void initialize() {
        // Runs the startup chain without a callback, so its results only land in the preferences
        // and AppSettings.
        requestAppInfo(null);
    }

    @Override
    public void requestAppInfo(AppInfoCallback callback) {
        // User info is requested first when no token is cached or the settings say it has expired
        if (TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getAccessToken()) || AppSettings.getInstance().isExpiredByDate()) {
            // A successful user-info refresh continues to the app-info fetch. A failure ends the
            // chain there, so no app info is fetched on that run.
            ServiceRouter.getInstance().getAccountService().requestUserInfo(new UserInfoCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    fetchVipGift(callback);
                }

                @Override
                public void onFailure(String msg) {
                    if (callback != null) {
                        // The failure message from the account service is passed through
                        // unchanged, on the main thread.
                        MainThreadHelper.runOnMainThread(() -> notifyCallback(callback, msg));
                    }
                }

                private void notifyCallback(AppInfoCallback callback, String msg) {
                    callback.onFailure(msg);
                }
            });
        } else {
            // With a cached, unexpired token, the user-info round trip is skipped.
            fetchVipGift(callback);
        }
    }

    @Override
    public void onDestroy() {
        // Starts an asynchronous request; its handler runs after this method has returned.
        fetchVipState();
    }

    /**
     * Fetches app info and caches it. A callback gets onFailure on the main thread in three cases:
     * an unusable response, a network error, or an exception while building the request.
     */
    private void fetchVipGift(AppInfoCallback callback) {
        try {
            RequestManager.getInstance().fetchRaw(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {

                    // The bean is parsed from a string field of the response. A null result, or a
                    // bean without linkUrl, counts as failure, and nothing is written in that
                    // case.
                    AppInfoBean vipGiftResult = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), AppInfoBean.class);
                    if (vipGiftResult == null || vipGiftResult.linkUrl == null) {
                        if (callback != null) {
                            MainThreadHelper.runOnMainThread(() -> notifyFailure(callback));
                        }
                        return;
                    }
                    // The write comes after the linkUrl check, so a bad response leaves the
                    // previously cached values in place. All five strings are committed together
                    // by the single commit2 below.
                    SharedPrefsHelper prefDefault = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
                    prefDefault.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipGiftResult.linkUrl);
                    prefDefault.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipGiftResult.code);
                    prefDefault.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipGiftResult.name);
                    prefDefault.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipGiftResult.type);
                    prefDefault.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipGiftResult.extra);
                    prefDefault.commit2();

                    // Level and tag are kept in AppSettings rather than in the secondary
                    // preferences.
                    AppSettings.getInstance().setPrefInt(vipGiftResult.level);
                    AppSettings.getInstance().setPrefString(vipGiftResult.tag);
                    LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + vipGiftResult.level);
                    if (callback != null) {
                        // The callback receives the same bean whose fields were just cached.
                        MainThreadHelper.runOnMainThread(() -> notifySuccess(callback, vipGiftResult));
                    }

                }

                private void notifyFailure(AppInfoCallback callback) {
                    callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                private void notifySuccess(AppInfoCallback callback, AppInfoBean vipGiftResult) {
                    callback.onSuccess(vipGiftResult);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (callback != null) {
                        MainThreadHelper.runOnMainThread(() -> notifyError(callback, volleyError));
                    }
                }

                private void notifyError(AppInfoCallback callback, VolleyError volleyError) {
                    callback.onFailure(volleyError.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                MainThreadHelper.runOnMainThread(() -> notifyEmpty(callback));
            }
        }
    }

    /**
     * Static and outside the anonymous listeners because it is called from the catch block of
     * fetchVipGift.
     */
    private static void notifyEmpty(AppInfoCallback callback) {
        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fetches membership state and persists it. It has no callback; its only effects are
     * preference writes, log lines and the NatureChannelChecker flag.
     */
    private void fetchVipState() {
        try {
            RequestManager.getInstance().fetchWithSession(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // If the nested body object is missing, everything stays at its default:
                    // member, state and level are null and vipUntil is empty.
                    JSONObject body = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Boolean member = null;
                    Boolean state = null;
                    Long level = null;
                    String vipUntil = "";
                    if (body != null) {
                        // optBoolean and optLong return false or 0 for absent keys, so once a body
                        // exists, member, state and level are never null.
                        member = body.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        state = body.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        level = body.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        vipUntil = body.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    SharedPrefsHelper prefSecond = SharedPrefsHelper.getSecondary(AppHelper.getApplication());

                    // The nature flag is set on every successful response, to the member value or
                    // to false when there was no body.
                    if (member != null) {
                        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + member);
                        NatureChannelChecker.setNatureFlag(member);
                        prefSecond.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), member);
                    } else {
                        NatureChannelChecker.setNatureFlag(false);
                    }

                    if (state != null) {
                        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
                        prefSecond.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
                    }

                    LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + level);
                    // A missing or zero level stores a fixed decoded string instead of a number; a
                    // level of 3, for example, is stored as "3".
                    if (level == null || level == 0) {
                        prefSecond.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        prefSecond.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(level));
                    }

                    // An empty vipUntil skips all date handling, so the stored end date and
                    // first-date record keep their earlier values.
                    if (!TextUtils.isEmpty(vipUntil)) {
                        String vipFirstEndDate = prefSecond.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        // The first end date is written only once, when none is stored yet; later
                        // responses never overwrite it.
                        if (TextUtils.isEmpty(vipFirstEndDate)) {
                            // enterFrom is 1 when AppSettings has no pref key and 2 otherwise.
                            // With 1 the recorded date is today, with 2 it is the day before, via
                            // addDays with -1.
                            int enterFrom = !AppSettings.getInstance().hasPrefKey() ? 1 : 2;
                            vipFirstEndDate = DateUtils.formatDate(enterFrom == 1 ? new Date() : DateUtils.addDays(new Date(), -1));

                            prefSecond.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipFirstEndDate);
                            prefSecond.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), enterFrom);
                            // A counter stored alongside the first-date record always starts at 0.
                            prefSecond.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + vipFirstEndDate + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + enterFrom + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        // Unlike the first end date, vipUntil is overwritten by every response
                        // that carries a non-empty value.
                        prefSecond.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipUntil);
                        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + vipUntil);
                    }
                    // One commit persists every write above; it still runs when nothing was
                    // written.
                    prefSecond.commit2();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A network error is only logged and leaves the nature flag unchanged, whereas
                    // the catch block below resets it to false.
                    LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            NatureChannelChecker.setNatureFlag(false);
        }
    }

    @Override
    public void showNoNetworkDialog(Context activity, NetworkRefreshCallback openAction) {
        NoNetworkDialog.showNoNetworkDialog(activity, openAction);
    }

    @Override
    public void requestByUrl(String url, Response.Listener<JSONObject> resultListener, Response.ErrorListener errorListener) throws Exception {
        // The URL is forwarded as is, and build exceptions reach the caller.
        RequestManager.getInstance().fetchWithValue(url, resultListener, errorListener);
    }

    @Override
    public void recordAction(int tabIndex) {
        try {
            RequestManager.getInstance().fetchWithCode(tabIndex, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // The response is not used
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    LogUtils.log(volleyError.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPackageInfo(Activity activity) {
        // Posted to the main thread because it builds and shows a dialog. The action handed to the
        // PasswordDialog opens the debug panel for the same activity.
        MainThreadHelper.runOnMainThread(() -> showPasswordDialog(activity));
    }

    private static void showPasswordDialog(Activity activity) {
        PasswordDialog passwordDialog = new PasswordDialog(activity, () -> openDebugPanel(activity));
        passwordDialog.show();
    }

    private static void openDebugPanel(Activity activity) {
        DebugPanelLauncher.showPanel(activity);
    }

    @Override
    public boolean isLoggedIn() {
        // True whenever a MainActivity instance is anywhere in the activity stack, not only at the
        // top.
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isVipUser() {
        // With no top activity the result is false. Otherwise the class must equal MainActivity
        // exactly, so a subclass instance does not count.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return false;
        }
        return MainActivity.class.equals(topActivity.getClass());
    }
}
