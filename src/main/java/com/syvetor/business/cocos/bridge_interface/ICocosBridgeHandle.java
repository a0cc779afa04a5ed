/*
 * Declares the native methods a script page can call through a JS bridge, plus static helpers that
 * hold the shared work behind most of them. Each call receives a JSONObject, reads its options
 * under decoded keys, and either returns a value directly or replies later through a dsbridge
 * CompletionHandler. The calls cover navigation, toasts, key-value storage, a loading dialog,
 * network state, APK downloads and cache lookups, compression and vibration. The helpers keep no
 * state of their own: the loading dialog is passed in and handed back, so the caller owns it
 * between the show and hide calls.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.IntentLauncher;
import com.syvetor.base.utils.LzCompressor;
import com.syvetor.base.utils.NotchUtils;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.CachedUpdateFileStorage;
import com.syvetor.business.download.update.DownloadListenerProxy;
import com.syvetor.business.download.update.DownloadNotificationFactory;
import com.syvetor.business.download.update.NoOpUpdateTask;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.UpdatePluginFileStorage;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadListenerChain;
import unnamed.DownloadManager2;
import unnamed.DownloadProgressListener;
import unnamed.DownloadRequest;
import unnamed.MainThreadHelper;
import unnamed.ServiceRouter;
import unnamed.ThreadPoolHelper;

import wendu.dsbridge.CompletionHandler;

/**
 * Implementations receive the raw JSON argument of each bridge call; methods taking a
 * CompletionHandler answer asynchronously, the others answer through their return value.
 */
public interface ICocosBridgeHandle {
    /**
     * 关闭webview框架
     */
    void close(JSONObject object);

    /**
     * 是否开启拦截，拦截的话就不会执行两个事件，我们也不会去调用父Activity的生命周期函数，一般用在弹出弹框的时候可以进行拦截
     */
    void enableOnResumeOnPause(JSONObject object);

    /**
     * 是否开启返回键的拦截功能，如果return true那么返回键就不会返回
     */
    void enableOnBackpressed(JSONObject object);

    /**
     * 是否关闭广告
     */
    boolean isCloseAd(JSONObject object);

    /**
     * 显示广告
     */
    void showAd(JSONObject object);

    /**
     * 加载广告的布局
     */
    void loadAdView(JSONObject object);

    /**
     * 显示广告的布局
     */
    void showAdView(JSONObject object);

    /**
     * 隐藏广告的布局
     */
    void hideAdView(JSONObject object);

    /**
     * 是否已安装某应用
     */
    boolean isAppInstall(JSONObject object);

    /**
     * 下载或升级应用
     */
    void downloadApk(JSONObject object);

    /**
     * 查询本地安装包信息
     */
    void downloadedApkFileList(final JSONObject object, final CompletionHandler completionHandler);

    String getPheadString(JSONObject object);

    /**
     * 读取本地存储的数据
     */
    String getItem(JSONObject object);

    /**
     * 保存json字符串的数据
     */
    boolean setItem(JSONObject object);

    /**
     * 移除本地存储的key数据
     */
    void removeItem(JSONObject object);

    /**
     * 显示占位图
     */
    void showLoading(JSONObject object);

    /**
     * 移除掉占位图
     */
    void hideLoading(JSONObject object);

    /**
     * 获取启动状态
     */
    void getLaunchStatus(final JSONObject object, final CompletionHandler completionHandler);


    /**
     * 获取网络状态
     */
    String getNetworkState(JSONObject object);

    /**
     * 获取网络状态
     */
    void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler completionHandler);

    /**
     * 弹出网络提示
     */
    void showNoNetworkDialog(JSONObject object, CompletionHandler completionHandler);

    /**
     * 通过浏览器打开某个链接地址
     */
    void openByBrowser(JSONObject object, CompletionHandler completionHandler);

    /**
     * 加载广告SDK
     */
    void loadAdSdk(JSONObject object, CompletionHandler completionHandler);

    /**
     * 带进度的下载任务
     */
    void downloadApkByProgressRate(JSONObject object, CompletionHandler completionHandler);

    /**
     * 打开页面
     */
    void launch(JSONObject object);

    /**
     * 获取刘海占位得高度
     */
    double notchHeight(JSONObject object);

    /**
     * 获取用户信息
     */
    String userInfo(JSONObject object);

    /**
     * 压缩数据
     */
    String saveDateForCompress(JSONObject object);

    /**
     * 振动
     */
    void vibrate(JSONObject object);

    /**
     * 弹层通知
     */
    void toast(JSONObject object);

    /**
     * Replies with an empty JSON object only when the main service invokes the dialog's callback,
     * so the script side waits until the dialog reports back.
     */
    static void sShowNoNetworkDialog(Context object, CompletionHandler completionHandler) {
        ServiceRouter.getInstance().getMainService().showNoNetworkDialog(object, () -> completionHandler.complete(new JSONObject().toString()));
    }

    /**
     * Always completes the handler, with a single boolean saying whether IntentLauncher could open
     * the parsed URL; a JSONException while building the reply still completes, with an empty
     * object.
     */
    static void sOpenByBrowser(Context object, JSONObject jsonObject, CompletionHandler completionHandler) {
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject1 = new JSONObject();
        try {
            boolean result = IntentLauncher.openParsedUrl(object, url);
            if (result) {
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        completionHandler.complete(jsonObject1.toString());
    }

    /**
     * Builds a one-field JSON reply; when there is no connection, or the type is an enum value not
     * listed in the switch, the field holds the empty string set below.
     */
    static String sGetNetworkState() {
        boolean isNetConnect = NetworkUtils.isConnected();
        String networkType = "";
        if (isNetConnect) {
            NetworkUtils.NetworkType networkType1 = NetworkUtils.getNetworkType();
            switch (networkType1) {
                case NETWORK_ETHERNET:
                    networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Null input or an empty message does nothing; the toast is posted to the UI thread, so this
     * may be called from the bridge's worker thread.
     */
    static void sTosat(JSONObject jsonObject) {
        if (jsonObject == null) return;
        String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(message)) return;
        MainThreadHelper.runOnUiThread(() -> ToastUtils2.makeText(AppHelper.getContext(), message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Navigates through ARouter by URI; the boolean option selects the overload with a NavCallback
     * (passing a null context) so the caller is told about the navigation outcome, otherwise it
     * navigates without a callback.
     */
    static void sLaunch(JSONObject jsonObject, NavCallback navCallback) {
        if (jsonObject == null) return;
        String path = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isGetResult = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(path)) return;
        try {
            Postcard byteArray = ARouter.getInstance().build(android.net.Uri.parse(path));

            if (isGetResult) {
                byteArray.navigation(null, navCallback);
            } else {
                byteArray.navigation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a prefixed key, so bridge storage sits apart from other preferences; a missing key
     * option makes the lookup key just the prefix, and a missing entry yields the given default or
     * the empty string.
     */
    static String sGetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return SharedPrefsHelper.getInstance(AppHelper.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
    }

    /**
     * Builds the stored key the same way as sGetItem so values written here can be read back; the
     * result is the outcome of commit(), which writes synchronously.
     */
    static boolean sSetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SharedPrefsHelper temp = SharedPrefsHelper.getInstance(AppHelper.getContext());
        temp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        return temp.commit();
    }

    /**
     * Removes the entry under the same prefixed key form used by sGetItem and sSetItem.
     */
    static void sRemoveItem(JSONObject jsonObject) {
        SharedPrefsHelper temp = SharedPrefsHelper.getInstance(AppHelper.getContext());
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        temp.remove2(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

    }

    /**
     * Reuses the passed dialog, or creates one on the activity behind the context, falling back to
     * the top of ActivityStack; callers must keep the returned instance to hide it later, and it
     * is null when no activity was found.
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog loadingV2Dialog, JSONObject jsonObject) {
        if (loadingV2Dialog == null) {
            Activity lastActivity = ActivityUtils.getActivityByContext(context);
            if (lastActivity == null) {
                lastActivity = ActivityStack.getInstance().getTopActivity();
            }
            if (lastActivity != null) loadingV2Dialog = new LoadingV2Dialog(lastActivity);
        }
        if (loadingV2Dialog != null) {
            // With null options the dialog is shown with whatever image and cancelable settings it
            // already had.
            if (jsonObject != null) {
                String imageUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean isCanCancel = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loadingV2Dialog.setImageUrl(imageUrl);
                loadingV2Dialog.setCancelable(isCanCancel);
            }
            loadingV2Dialog.show();
        }
        return loadingV2Dialog;
    }

    /**
     * Null-safe so hide can be called before any show succeeded.
     */
    static void sHideLoading(LoadingV2Dialog loadingDialog) {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Converts the status bar height from pixels to dp for the script side.
     */
    static double sNotchHeight(Activity context) {
        return ScreenUtils2.pxToDp(NotchUtils.getStatusBarHeight(context));
    }

    /**
     * Serializes the account service's user object with fastjson; its field names define the JSON
     * the script receives.
     */
    static String sUserInfo() {
        return JSON.toJSONString(ServiceRouter.getInstance().getAccountService().getUserInfo());
    }

    /**
     * Fire-and-forget download with no reply; the boolean option marks the request silent and also
     * skips the notification factory, so a silent download shows no progress notification.
     */
    static void sDownloadApk(JSONObject jsonObject) {
        boolean isWangLian = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String downloadUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Without a name option the file is named after the current time in milliseconds, so
        // repeated calls produce distinct files.
        String fileName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        DownloadRequest request = new DownloadRequest();
        request.setSilent(isWangLian);
        request.setUrl(downloadUrl);
        request.setFileName(fileName);
        DownloadListenerChain listener = DownloadListenerChain.create();
        listener.setFileStorage(new UpdatePluginFileStorage());
        if (!isWangLian) {
            listener.setNotificationFactory(new DownloadNotificationFactory());
        }
        listener.setInstallCreator(new NotificationInstallCreator());
        listener.setUpdateTask(new NoOpUpdateTask());
        DownloadManager2.getInstance().start(request, listener);
    }

    /**
     * Empty input or package name answers false without querying the system.
     */
    static boolean sIsAppinstall(JSONObject jsonObject) {
        if (jsonObject == null) return false;
        String packageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) return false;
        return AppHelper.isPermissionGranted(AppHelper.getContext(), packageName);
    }

    /**
     * Reports progress through setProgressData and ends with complete, using a status field: 0 on
     * start, 1 for each progress update, 2 on completion, -1 on error.
     */
    static void sDownloadApkByProgressRate(JSONObject jsonObject, CompletionHandler completionHandler) {
        String downloadUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The file name defaults to the URL and the update type to a decoded default; an empty URL
        // returns before any reply is sent.
        String fileName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadUrl);
        String updateType = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(downloadUrl)) return;
        DownloadRequest request = new DownloadRequest();
        request.setSilent(false);
        request.setUrl(downloadUrl);
        request.setFileName(fileName);
        DownloadListenerChain listener = DownloadListenerChain.create();
        // Files go into a cache folder chosen by the update type, which sDownloadApkFile later
        // searches with the same type.
        listener.setFileStorage(new CachedUpdateFileStorage(updateType));
        listener.setUpdateTask(new NoOpUpdateTask());
        DownloadListenerProxy downloadListenerProxy = new DownloadListenerProxy(new DownloadProgressListener() {
            @Override
            public void onStart() {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // setProgressData keeps the call open; only complete in onComplete or onError ends
                // it.
                completionHandler.setProgressData(jsonObject1.toString());
            }

            @Override
            public void onComplete(File file) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject1.toString());
            }

            @Override
            public void onProgress(long soFarCount, long totalCount) {
                JSONObject jsonObject1 = new JSONObject();
                // Example: 512 of 2048 bytes gives 0.25, formatted from 25.0 with a decoded
                // pattern and suffix; a ratio above 1, including a positive count over a zero
                // total, which is infinite, takes the fixed decoded string instead.
                double temp = (double) soFarCount / totalCount;
                String rate = "";
                if (temp > 1) rate = StringDecoder.decode(new byte[]{}, new byte[]{});
                else
                    rate = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), temp * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                try {
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), soFarCount);
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalCount);
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rate);
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.setProgressData(jsonObject1.toString());
            }

            @Override
            public void onError(Throwable throwable) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject1.toString());
            }
        });
        listener.setDownloadListener(downloadListenerProxy);
        DownloadManager2.getInstance().start(request, listener);
    }

    /**
     * Checks which requested downloads already exist as valid APKs in the cache and replies with
     * the matching request objects wrapped in one JSON object.
     */
    static void sDownloadApkFile(JSONObject jsonObject, CompletionHandler completionHandler) {
        JSONArray cacheUpdateList = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing array returns without calling the handler.
        if (cacheUpdateList == null) return;
        int length = cacheUpdateList.length();
        // Listing directories and parsing APKs runs on the thread pool, so the handler is
        // completed off the calling thread.
        ThreadPoolHelper.getInstance().execute(() -> {
            try {
                JSONArray array = new JSONArray();
                for (int i = 0; i < length; i++) {
                    JSONObject object = cacheUpdateList.getJSONObject(i);
                    String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    String fileName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    String updateType = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Each entry resolves its folder from its own update type, and its file name
                    // defaults to the URL, as in sDownloadApkByProgressRate, so the same options
                    // locate the same file.
                    File[] files = CachedUpdateFileStorage.getCacheFile(updateType).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // The first file with the expected name ends the search whether or not
                            // it parses as an APK, so an invalid file leaves that entry out of the
                            // reply.
                            if (file.getName().equals(CachedUpdateFileStorage.getApkFileName(fileName)) && !file.isDirectory()) {
                                if (AppUtils2.isApkFile(AppHelper.getContext(), file.getAbsolutePath()))
                                    array.put(object);
                                break;
                            }
                        }
                    }
                }
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
                completionHandler.complete(jsonObject1.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }

    /**
     * Adds the current time to the caller's object in place, compresses its JSON text and returns
     * it as unwrapped Base64.
     */
    static String sSaveDateForCompress(JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] str = LzCompressor.compress(jsonObject.toString().getBytes(), 3);
            return new String(Base64.encode(str, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If compression or encoding fails, the plain JSON text is returned, including the time
        // field once the put succeeded.
        return jsonObject.toString();
    }

    static void sVibrate(JSONObject jsonObject) {
        // Vibrates for the given number of milliseconds, defaulting to 500, and only when the
        // device reports a vibrator.
        int time = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppHelper.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (vibrator.hasVibrator()) vibrator.vibrate(time);
    }
}
