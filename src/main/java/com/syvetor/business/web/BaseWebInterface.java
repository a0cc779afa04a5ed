/*
 * Serves as the native half of a JavaScript bridge for a DWebView page. Each @JavascriptInterface
 * method takes a JSON payload from the page and reads fields whose keys come from StringDecoder.
 * It then either returns a value at once or answers later through a dsbridge CompletionHandler,
 * sometimes streaming progress data first. Most UI work is handed to the main thread through
 * MainThreadHelper and forwarded to the WebPageHost, which is held in a weak reference, so those
 * calls do nothing once the host has been collected. The ad methods depend on call order:
 * loadAdSdk creates the AdBridge that showAd, showCache and the track methods use, and loadAdView
 * creates the FeedAdManager behind showAdView and hideAdView. destory sets the isDestory flag,
 * drops the web view and context and destroys cached ad workers; several posted runnables check
 * that flag before touching views.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.encode.encode24.GZEncodeUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesCrypto;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ScreenUtils2;
import unnamed.HashUtils;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.AdBridge;
import com.syvetor.business.cocos.feed_display_support.CocosCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.CommonServerError;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SoftInputUtils;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.gdtcore.apk.GdtApkDialog;
import com.telmeno.core.gdtcore.apk.GdtApkDialogListener;
import com.telmeno.core.gdtcore.apk.GdtApkType;
import com.telmeno.core.support.functions.SettingPageOpener;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AuthResult;
import unnamed.CachedExecutor;
import unnamed.ChannelUtils;
import unnamed.DownloadHelper;
import unnamed.LaunchStatusEvent;
import unnamed.MainThreadHelper;
import unnamed.RequestManager;
import unnamed.RewardRefreshEvent;
import unnamed.ServiceRouter;
import unnamed.SettingKeys;
import unnamed.StatusBarUtils;
import unnamed.StoragePaths;
import unnamed.UsageTimer;
import unnamed.UserInfo;
import unnamed.UserInfoCallback;
import unnamed.ViewContract;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 供页面通过 JS 调用的原生桥接方法
 */

public class BaseWebInterface implements ICocosBridgeHandle {

    /**
     * Holds the dialog returned by ICocosBridgeHandle.sShowLoading. showLoading passes the
     * previous instance back into that helper on each call, and hideLoading passes whatever is
     * stored here, which is null if showLoading never ran.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Held weakly so the bridge does not keep the web view alive. All reads go through getWebView,
     * which returns null after collection or after destory sets this field itself to null.
     */
    protected WeakReference<DWebView> webViewReference;
    /**
     * Held weakly so the bridge does not keep the page host alive. Every access goes through
     * getContainer, and most callers re-fetch and null-check the host inside their main-thread
     * runnable, because it can vanish between the JS call and the run.
     */
    protected WeakReference<WebPageHost> containerReference;
    /**
     * Set only by destory. showAdView, preloadAdDialog, showAdDialog, loadAdView and
     * updateCoveredTitleBar check it, so work they queued before teardown is skipped when it
     * finally runs.
     */
    protected boolean isDestory = false;
    /**
     * Held strongly, unlike the web view and host, and set to null by destory. copyToClipboard,
     * getClipboardText, savePicture and saveBase64Picture re-check it inside their runnables,
     * because the runnable may run after teardown.
     */
    protected Context mContext;
    /**
     * Created lazily on the main thread by loadAdSdk, using the host activity current at that
     * first call. showAd and showCache return early while it is still null, so a page must call
     * loadAdSdk before showing a video ad.
     */
    private AdBridge mVideoAdSupport;
    /**
     * Created lazily by loadAdView around the host's feed container. showAdView, hideAdView,
     * trackMGet and trackMPrepare skip it while it is still null.
     */
    private FeedAdManager mFeedAdDisplaySupport;
    /**
     * Maps a string to an ad worker. destory destroys each non-null worker and then sets the map
     * to null.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    // 广告是否加载成功
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    /**
     * A second worker map. destory tears it down the same way as mAdWorkers: it destroys each
     * non-null worker, then sets the map to null.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    // 广告是否正在加载
    private boolean mAdLoading = false;
    /**
     * Holds the one cover-page dialog this bridge tracks. showCoverPageLoading dismisses the old
     * one before creating a replacement. hideCoverPageLoading dismisses it but keeps the
     * reference.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;

    /**
     * Holds the handler from onInputHeight so keyboard height changes can be streamed to the page
     * as progress data. offInputHeight completes this handler and sets the field to null, which
     * also stops the listener from sending further updates.
     */
    private CompletionHandler inputHeightHandler;

    /**
     * Holds the tip overlay shown with a video ad when the payload carries a hint.
     * destoryAdTipView dismisses it and sets it to null before every new show and during teardown.
     */
    AdTipView mAdTipView;
    /**
     * Created lazily and shared by preloadAdDialog and showAdDialog. Each of those calls
     * re-attaches it to the host's current activity, and closeAdDialog dismisses it.
     */
    private AdDialogView mAdDialogView;

    /**
     * 网络状态变化监听
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;

    /**
     * The context is stored strongly, while the web view and host are wrapped in weak references.
     */
    public BaseWebInterface(Context context, DWebView webView, WebPageHost container) {
        this.mContext = context;
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(container);
    }

    /**
     * Returns the page host, or null once it has been garbage-collected. destory does not clear
     * this reference, so the host may still be reachable after teardown.
     */
    protected WebPageHost getContainer() {
        if (containerReference != null)
            return containerReference.get();
        return null;
    }


    /**
     * 获取公共请求头信息
     */
    @JavascriptInterface
    @Override
    public String getPheadString(JSONObject object) {
        // The payload is ignored. The common request parameters built by NetRequestParams (with
        // true passed through) are returned synchronously as the string form of the built object.
        return NetRequestParams.buildParams(mContext, true).toString();
    }


    /**
     * 触发分享
     */
    @JavascriptInterface
    public void showSharePage(final JSONObject jsonObject) {
        // Appends the whole payload's JSON text to a decoded path prefix and lets ARouter navigate
        // to the resulting URI. The target therefore receives the payload inside the URI itself,
        // and nothing is reported back to the page.
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = path + jsonObject.toString();
        ARouter.getInstance().build(Uri.parse(url)).navigation();
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void share(final JSONObject jsonObject, final CompletionHandler handler) {

        // The share type defaults to 0 when its key is missing. The nested share object must be
        // present, because its toString is called directly. The host must also still exist,
        // because its web view title is passed as the share source.
        int shareType =
                jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject shareJson =
                jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Each of the result, error and cancel callbacks completes the JS handler with its own
        // decoded string. onStart does nothing, so the page gets one answer for each outcome the
        // share library reports.
        ShareManager.getInstance().setContext(mContext)
                .setShareJson(shareJson.toString())
                .setShareType(shareType)
                .setSource(getContainer().getWebviewTitle())
                .share(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA shareMedia) {
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia) {
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }
                });
    }

    /**
     * 分享文字
     */
    @JavascriptInterface
    public void shareText(final JSONObject jsonObject, final CompletionHandler handler) {

        // Same flow as share, but through ShareManager.shareText. Each outcome also shows a long
        // toast with its own decoded text before completing the handler.
        int shareType =
                jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject shareJson =
                jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Like share, this needs the nested share object and a live host before the share starts.
        // A missing one throws out of the bridge method without answering the page.
        ShareManager.getInstance().setContext(mContext)
                .setShareJson(shareJson.toString())
                .setShareType(shareType)
                .setSource(getContainer().getWebviewTitle())
                .shareText(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA shareMedia) {
                        ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{},
                                new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                        ToastUtils2.makeText(mContext,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia) {
                        ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }
                });
    }

    /**
     * 分享图片
     */
    @JavascriptInterface
    public void sharePic(final JSONObject jsonObject, final CompletionHandler handler) {
        // The picture arrives as Base64 text. When that field is empty, nothing is shared and the
        // handler is never completed, so the page waits without an answer.
        try {
            int shareType =
                    jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String picBase64 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(picBase64)) {
                // Uses Base64.DEFAULT decoding. BitmapFactory.decodeByteArray returns null when
                // the bytes are not a decodable image, and that null is passed on to shareImage
                // unchanged.
                byte[] picBase64Bytes = Base64.decode(picBase64, Base64.DEFAULT);
                Bitmap picBitmap = BitmapFactory.decodeByteArray(picBase64Bytes, 0, picBase64Bytes.length);
                // The logo is optional and decoded the same way. An empty logo field leaves
                // logoBitmap null.
                String logo = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Bitmap logoBitmap = null;
                if (!TextUtils.isEmpty(logo)) {
                    byte[] logoBase64Bytes = Base64.decode(logo, Base64.DEFAULT);
                    logoBitmap = BitmapFactory.decodeByteArray(logoBase64Bytes, 0, logoBase64Bytes.length);
                }

                // Unlike share, no share JSON is set here. Only the type, the source title and the
                // two bitmaps go to ShareManager, and the three terminal callbacks each toast and
                // then complete the handler.
                ShareManager.getInstance().setContext(mContext)
                        .setShareType(shareType)
                        .setSource(getContainer().getWebviewTitle())
                        .shareImage(picBitmap, logoBitmap, new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA shareMedia) {
                                ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                                ToastUtils2.makeText(mContext,
                                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA shareMedia) {
                                ToastUtils2.makeText(mContext,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        Toast.LENGTH_LONG).show();
                                handler.complete(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while decoding or starting the share completes the handler with the
            // exception message placed between two decoded strings. Invalid Base64, for example,
            // makes Base64.decode throw IllegalArgumentException.
            handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * The payload is ignored. JavascriptInterface methods are called on a WebView background
     * thread, not the UI thread, so the host call is handed to MainThreadHelper.runOnMain.
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject jsonObject) throws JSONException {

        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The host is looked up inside the runnable rather than captured in advance,
                // because it may be collected between the JS call and the run.
                WebPageHost host = getContainer();
                if (host != null) {
                    host.showLoadingPage();
                }
            }
        }, false);
    }

    /**
     * Mirror of showLoadingPage: the payload is ignored and hideLoadingPage is called on the main
     * thread if the host still exists.
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject jsonObject) throws JSONException {

        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.hideLoadingPage();
                }
            }
        }, false);
    }

    /**
     * Same pattern for the host's own loading dialog. This is separate from loadingV2Dialog, which
     * showLoading manages.
     */
    @JavascriptInterface
    public void showLoadingDialog(JSONObject jsonObject) throws JSONException {

        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.showLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * Mirror of showLoadingDialog for hiding the host's dialog.
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject jsonObject) throws JSONException {

        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.hideLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * A null payload is ignored. optBoolean falls back to false when the decoded key is missing or
     * not coercible to a boolean, so leaving the key out disables pull-to-refresh rather than
     * keeping the current state.
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // The flag is read on the bridge thread and captured as a final value for the main-thread
        // runnable.
        final boolean enable =
                jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    /**
     * Same pattern as enablePullToRefresh. A missing or non-boolean flag means false, and the
     * value is forwarded to host.enableReloadWhenLogin on the main thread.
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        final boolean enable =
            jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    /**
     * Same pattern. A missing flag means false, and the value goes to host.enableOnResumeOnPause
     * on the main thread.
     */
    @JavascriptInterface
    @Override
    public void enableOnResumeOnPause(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        final boolean enable =
                jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    /**
     * Same pattern. A missing flag means false, and the value goes to host.enableOnBackPressed on
     * the main thread.
     */
    @JavascriptInterface
    @Override
    public void enableOnBackpressed(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        final boolean enable =
                jsonObject.optBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), false);
        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    /**
     * The payload is ignored. The host starts a refresh on the main thread.
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject jsonObject) throws JSONException {

        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.pullToRefresh();
                }
            }
        }, false);
    }

    /**
     * The payload is ignored. The host is told on the main thread that the page has finished
     * refreshing.
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject jsonObject) throws JSONException {
        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.onRefreshComplete();
                }
            }
        }, false);
    }

    @JavascriptInterface
    @Override
    public void close(JSONObject jsonObject) {
        // Unlike most host calls in this class, close runs on the calling bridge thread without
        // being posted to the main thread.
        WebPageHost host = getContainer();
        if (host != null) {
            host.close();
        }
    }

    @JavascriptInterface
    @Override
    public boolean isAppInstall(JSONObject jsonObject) {
        // Delegates to the interface's static helper and returns its boolean to JS synchronously.
        return ICocosBridgeHandle.sIsAppinstall(jsonObject);
    }

    @JavascriptInterface
    @Override
    public void toast(JSONObject jsonObject) {
        ICocosBridgeHandle.sTosat(jsonObject);
    }

    @JavascriptInterface
    public void copyToClipboard(JSONObject jsonObject) throws JSONException {
        // A null payload, or an empty or missing text field, returns before the clipboard is
        // touched.
        if (jsonObject == null) {
            return;
        }
        final String text = jsonObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }

        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                // The service name comes from StringDecoder, and the result is cast to
                // android.content.ClipboardManager, whose setText is the text-only clipboard API.
                ClipboardManager clipboard = (ClipboardManager) mContext
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 将文本内容放到系统剪贴板里。
                clipboard.setText(text);
            }
        }, false);
    }

    @JavascriptInterface
    public void getClipboardText(JSONObject jsonObject, final CompletionHandler handler) throws JSONException {

        // If the context is gone when the runnable runs, or if anything inside throws, the handler
        // is never completed and the page gets no answer.
        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager clipboard = (ClipboardManager) mContext
                            .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    JSONObject object = new JSONObject();
                    // getText returns null when the clipboard holds no text. JSONObject.put with a
                    // null value removes the key, so the page then receives an object without it.
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clipboard.getText());
                    handler.complete(object.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * The payload must be non-null, because its toString is called inside the runnable. The whole
     * JSON text is handed to the host unchanged.
     */
    @JavascriptInterface
    public void setActionButtons(final JSONObject jsonObject) throws JSONException {
        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.setActionButtons(jsonObject.toString());
                }
            }
        }, false);
    }

    @JavascriptInterface
    @Override
    public void launch(JSONObject jsonObject) {
        // Navigation is delegated to sLaunch. When the target page arrives, this host closes, so a
        // successful launch replaces the current page instead of stacking on top of it.
        ICocosBridgeHandle.sLaunch(jsonObject, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.close();
                }
            }
        });
    }

    /**
     * 启动设置界面
     */
    @JavascriptInterface
    public void launchSettingPage(JSONObject jsonObject) {
        // Each of the eight visibility flags defaults to true. A null payload or a missing key
        // therefore shows that entry, and a page hides an entry only by sending false under its
        // decoded key.
        SettingBean bean = new SettingBean();
        if (jsonObject != null) {
            bean.setShowPrivacy(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowUserTerm(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowSDKList(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowPermission(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowRollback(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowFeedback(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowLogoutAccount(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowPushMessage(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        }

        // Opens the settings page even when the payload is null, using the all-true defaults of
        // the bean.
        SettingPageOpener.open(mContext, bean);
    }

    /**
     * 显示加载弹窗
     */
    @JavascriptInterface
    @Override
    public void showLoading(JSONObject jsonObject) {
        // Needs a live host, because the host's activity owns the dialog. The helper's return
        // value replaces the stored dialog, so hideLoading targets the most recent one.
        if (getContainer() == null) {
            return;
        }

        loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, jsonObject);
    }

    @JavascriptInterface
    @Override
    public void hideLoading(JSONObject jsonObject) {
        // Passes the dialog that was last stored, whether or not it is showing. When showLoading
        // never ran, this is null.
        ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
    }


    /**
     * 绑定
     */
    @JavascriptInterface
    public void bind(JSONObject params, final CompletionHandler handler) {
        // A null payload returns without completing the handler. The type string chooses one of
        // two branches by comparing it with decoded constants, and any other value also returns
        // without an answer.
        if (params == null) {
            return;
        }

        // optString returns an empty string when the key is missing, so the equals calls below
        // never see null.
        String mineType = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // This branch checks AppHelper.hasCorePermission with the context. Without it, the page
        // gets an error object with a decoded message and 0, the same failure shape the login
        // callbacks use.
        if (mineType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (!AppHelper.hasCorePermission(mContext)) {
                    //创建用于错误返回的对象obobj
                    JSONObject obobj = new JSONObject();
                    try {
                        obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(obobj.toString());
                    return;
                }
                weixinAuthorize(mContext, handler);
        } else if (mineType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The second branch checks hasPrimaryPermission, which takes no context, before
                // starting the Alipay login. The failure reply has the same shape as the first
                // branch.
                if (!AppHelper.hasPrimaryPermission()) {
                    //创建用于错误返回的对象obobj
                    JSONObject obobj = new JSONObject();
                    try {
                        obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(obobj.toString());
                    return;
                }
                alipayAuthorize(mContext, handler);
        }
    }

    /**
     * 微信授权
     */
    private void weixinAuthorize(Context context, final CompletionHandler handler) {

        // Replies use one shape: success puts 1 under a decoded key, and failure puts a message
        // under one key and 0 under another. The account login delivers an AuthResult through
        // showResult, which is then sent to the main service, and only that service's success
        // callback yields 1.
        ServiceRouter.getInstance().getAccountService().login(context, new ViewContract() {
            @Override
            public void showMessage(String msg) {
                JSONObject obobj = new JSONObject();
                try {
                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                handler.complete(obobj.toString());
            }

            @Override
            public void showResult(AuthResult authResult) {

                try {
                    // sendWeixinAuth takes a success lambda and an error lambda. Each builds its
                    // own object and completes the handler, with the error lambda passing
                    // error.getMessage().
                    ServiceRouter.getInstance().getMainService().sendWeixinAuth(authResult,
                            response -> {
                                JSONObject obobj = new JSONObject();
                                try {
                                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                handler.complete(obobj.toString());
                            }, error -> {
                                JSONObject obobj = new JSONObject();
                                try {
                                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                handler.complete(obobj.toString());
                            });


                } catch (Exception e) {
                    // An exception thrown while starting the send is reported with a decoded
                    // fallback message and 0, so the page still gets an answer.
                    e.printStackTrace();
                    JSONObject obobj = new JSONObject();
                    try {
                        obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    handler.complete(obobj.toString());

                }
            }

            @Override
            public void showLoading() {
                // The loading callback also completes the handler, with a decoded message and 0.
                JSONObject obobj = new JSONObject();
                try {
                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(obobj.toString());
            }
        });
    }

    /**
     * 支付宝授权
     */
    private void alipayAuthorize(Context context, final CompletionHandler handler) {
        // Mirrors weixinAuthorize. onSuccess forwards the AlipayAuthBean to authAlipay and reports
        // 1 only when the server call succeeds, and every other path reports a message with 0.
        ServiceRouter.getInstance().getAccountService().loginWithAlipay(context, new AlipayAuthCallback() {

            @Override
            public void onSuccess(AlipayAuthBean authResult) {
                // A synchronous exception while calling authAlipay falls through to the catch
                // below, which replies with a decoded fallback message and 0.
                try {
                    ServiceRouter.getInstance().getMainService().authAlipay(authResult,
                            response -> {
                                JSONObject obobj = new JSONObject();
                                try {
                                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                handler.complete(obobj.toString());
                            }, error -> {
                                JSONObject obobj = new JSONObject();
                                try {
                                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                handler.complete(obobj.toString());
                            });


                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject obobj = new JSONObject();
                    try {
                        obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    handler.complete(obobj.toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure from the Alipay login passes its own message straight through to the
                // page.
                JSONObject obobj = new JSONObject();
                try {
                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                handler.complete(obobj.toString());
            }

            @Override
            public void onCancel() {
                // A cancel from the Alipay login gets a decoded message rather than one from the
                // SDK.
                JSONObject obobj = new JSONObject();
                try {
                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    obobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(obobj.toString());
            }
        });
    }

    /**
     * 启动应用
     */
    @JavascriptInterface
    public void launchApp(JSONObject jsonObject, CompletionHandler handler) {
        //创建用于返回的对象
        JSONObject jobj = new JSONObject();
        //检测传过来的参数
        if (jsonObject == null) {
            // Every path through launchApp completes the handler with one decoded key. It is 0 for
            // a null payload here and 0 for an empty package name below; otherwise it is 1 or 0
            // from AppUtils2.launchApp.
            try {
                jobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //json对象非空校验
            handler.complete(jobj.toString());
            return;
        }

        // optString turns a missing package field into an empty string, which the check below
        // treats the same as an empty value.
        String packageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            try {
                jobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //必传参数的非空校验
            handler.complete(jobj.toString());
            return;
        }

        // The launch runs directly on the bridge thread rather than being posted to the main
        // thread.
        boolean isLaunch = AppUtils2.launchApp(mContext, packageName);
        try {
            jobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isLaunch ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        handler.complete(jobj.toString());
    }


    /**
     * 得到宿主的activity
     */
    protected Activity getActivity() {
        // Returns the host's activity, or null once the host has been collected.
        WebPageHost host = getContainer();
        if (host != null) {
            return host.getActivity();
        } else {
            return null;
        }
    }

    /**
     * 得到宿主的DWebView
     */
    protected DWebView getWebView() {
        // Returns null after destory, because destory sets the reference field itself to null, not
        // only its target.
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }


    @JavascriptInterface
    public void reload(JSONObject jsonObject) throws JSONException {

        // Queued with postToMain rather than runOnMain. The host is looked up when the runnable
        // runs, so a reload requested just before teardown is dropped.
        MainThreadHelper.postToMain(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.reload();
                }
            }
        });
    }


    @JavascriptInterface
    public void downloadFile(String downloadUrl, String title) {
        // Takes two plain strings rather than a JSON payload. A null context, or a title that is
        // null, empty or only whitespace, skips the download entirely, with no notification and no
        // toast.
        if (mContext == null) {
            return;
        }
        if (title == null || TextUtils.isEmpty(title.trim())) {
            return;
        }

        // Starts the download through DownloadHelper first. It then posts a notification whose
        // text is the URL followed by a decoded suffix.
        DownloadHelper.getInstance(mContext).download(downloadUrl, title, null, false);
        AppUtils2.showNotification(R.mipmap.business_app_icon, mContext,
                downloadUrl, downloadUrl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Toasts must be shown on the main thread. Called from the main looper, the toast shows at
        // once; otherwise it is posted. JS bridge calls normally arrive off the main thread, so
        // the posted branch is the usual one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
        } else {
            MainThreadHelper.postToMain(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    @JavascriptInterface
    public void login(JSONObject jsonObject, final CompletionHandler handler) {
        // A null payload returns without completing the handler. Otherwise the method only asks
        // the account service for the current user info; it opens no login screen itself.
        if (jsonObject == null) {
            return;
        }

        // Success replies with the user's userId under one decoded key and 1 under another.
        // Failure replies with 0 alone, and the failure message is not passed on.
        ServiceRouter.getInstance().getAccountService().requestUserInfo(new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userId);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(obj.toString());
            }

            @Override
            public void onFailure(String message) {
                //创建用于返回的对象
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    handler.complete(obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 获取上页信息
     */
    @JavascriptInterface
    public void getLastPageInfo(JSONObject jsonObject, final CompletionHandler handler) {
        // Reads the previous page's name and id from ActivityStack on the main thread. A
        // JSONException still completes the handler with whatever was put before it.
        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ActivityStack.getInstance().getLastPageName());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ActivityStack.getInstance().getLastPageId());

                    // The host's path id is added under a third key only when the host exists and
                    // the id is non-empty. Otherwise the key is absent.
                    WebPageHost host = getContainer();
                    if (host != null && !TextUtils.isEmpty(host.getPathId())) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                host.getPathId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.complete(jsonObject.toString());
            }
        }, false);
    }

    /**
     * 是否开启通知
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        // Answers 1 or 0 first and only then tracks the boolean through Sensors Data, so the page
        // is answered before the analytics call runs.
        JSONObject jobj = new JSONObject();
        boolean isNoti = NotificationUtils.areNotificationsEnabled2(mContext);
        jobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                isNoti ? 1 : 0);
        handler.complete(jobj.toString());
        // A separate properties object carries the raw boolean, not the 1 or 0 sent to the page. A
        // JSONException here is printed after the page has already been answered.
        JSONObject propertiesObject = new JSONObject();
        try {
            propertiesObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isNoti);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), propertiesObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开通知
     */
    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        // The payload is ignored. The system notification settings for this context are opened.
        NotificationUtils.openSettings(mContext);
    }

    /**
     * 保存图片
     */
    @JavascriptInterface
    public void savePicture(final JSONObject jsonObject) throws JSONException {

        // There is no handler, so the page never learns the outcome. The URL is read inside the
        // runnable, and an empty URL, a cleared context or a failed image load saves nothing.
        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                final String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    // Glide loads the URL as a bitmap. Only onResourceReady is overridden, so a
                    // load failure passes silently.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap,
                                                            Transition<? super Bitmap> transition) {
                                    // Passes the URL so saveImageToGallery can choose PNG or JPEG
                                    // from its ending, and true so the save shows a toast.
                                    saveImageToGallery(bitmap, url, true);
                                }
                            });
                }
            }
        }, false);
    }

    /**
     * 保存base64图片
     */
    @JavascriptInterface
    public void saveBase64Picture(JSONObject jsonObject, final CompletionHandler handler) throws JSONException {

        // Replies 1 after the save call returns, or 2 if decoding or saving throws. An empty
        // Base64 field, or a context already cleared, leaves the handler uncompleted.
        MainThreadHelper.runOnMainAsync(new Runnable() {
            @Override
            public void run() {
                String picBase64 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                // This local jsonObject shadows the payload parameter inside the anonymous
                // Runnable. The payload was read just above, before this declaration; moving that
                // read below it would read this new empty object instead.
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(picBase64)) {
                    try {
                        byte[] picBase64Bytes = Base64.decode(picBase64, Base64.DEFAULT);
                        Bitmap picBitmap = BitmapFactory.decodeByteArray(picBase64Bytes, 0, picBase64Bytes.length);
                        // Passes an empty URL and false, so no toast appears. The page learns the
                        // result from the reply object instead.
                        saveImageToGallery(picBitmap, "", false);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

                        handler.complete(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();

                        try {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            handler.complete(jsonObject.toString());
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 保存图片到相册
     */
    private void saveImageToGallery(Bitmap picBitmap, String picUrl, boolean isShowToast) {
        // The file name is the current time in milliseconds under StoragePaths.videoDir, and the
        // same digits become the title. At 12345 ms, for example, the name is videoDir +
        // File.separator + "12345" plus an extension, so two saves in the same millisecond share a
        // name.
        if (mContext == null) {
            return;
        }
        String uuid = "" + System.currentTimeMillis();
        String name = StoragePaths.videoDir + File.separator + uuid;
        String title = uuid;

        Bitmap.CompressFormat format;
        // A URL ending in the decoded suffix selects PNG and its extension; anything else becomes
        // JPEG with the other extension.
        if (picUrl.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            name = name + StringDecoder.decode(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.PNG;
        } else {
            name = name + StringDecoder.decode(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.JPEG;
        }
        // The bitmap, name, title, format and toast flag go to FileUtils.saveImageToGallery, which
        // does the writing. A null bitmap from failed decoding is passed through as it is.
        com.syvetor.base.utils.FileUtils.saveImageToGallery(mContext, picBitmap, isShowToast, name, title, format);
    }

    /**
     * 启动小程序
     */
    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
        // The user name falls back to SettingKeys.WX_MINI_PROGRAM_USER_NAME when its key is
        // missing. The path is set only when non-empty, and the program type is the int field, 0
        // when missing.
        String path = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String userName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingKeys.WX_MINI_PROGRAM_USER_NAME);
        int miniprogramType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(miniprogramType == 0) {
            miniprogramType = 0;
        };
        // A WeChat API object is created with SettingKeys.WX_APP_ID on every call. The result of
        // sendReq is not checked or reported to the page.
        final IWXAPI api = WXAPIFactory.createWXAPI(mContext, SettingKeys.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = miniprogramType;
        api.sendReq(req);
    }

    /**
     * 是否开启广告SDK统计上报
     */
    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Same pattern as the other enable methods. A missing flag means false, and the value is
        // forwarded to the host on the main thread.
        final boolean enable =
                jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.enableUploadAdSdkStatistic(enable);
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void showAdView(JSONObject jsonObject) {
        // Runs only when AppSettings.alwaysFalse() is false, the bridge is not destroyed,
        // loadAdView has created the feed manager, the payload is non-null and the host exists.
        // Each failed check returns silently.
        if(AppSettings.getInstance().alwaysFalse()){
            return;
        }

        if(isDestory) {
            return;
        }

        if (mFeedAdDisplaySupport == null || jsonObject == null) {
            return;
        }
        if(getContainer() == null) {
            return;
        }
        // The position update runs on the main thread, and any exception from the feed manager is
        // printed rather than thrown to JS.
        MainThreadHelper.postToMain(() -> {
            try {
                mFeedAdDisplaySupport.updatePosition(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 隐藏广告视图
     */
    @JavascriptInterface
    @Override
    public void hideAdView(JSONObject jsonObject) {
        // The same feature gate and null checks as showAdView, without the destroyed and host
        // checks.
        if(AppSettings.getInstance().alwaysFalse()){
            return;
        }
        if (mFeedAdDisplaySupport == null || jsonObject == null) {
            return;
        }
        // Forwards the payload to the feed manager on the main thread, printing any exception.
        MainThreadHelper.postToMain(() -> {
            try {
                mFeedAdDisplaySupport.showAd(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void preloadAdDialog(final JSONObject jsonObject) throws JSONException {
        // Gated like the other ad methods. A null payload returns before anything is posted.
        if(AppSettings.getInstance().alwaysFalse()) {
            return;
        }
        if(jsonObject == null) {
            return;
        }

        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                if(isDestory) {
                    return;
                }
                String positionId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The dialog view is created with the activity current at the first call and kept
                // for later calls.
                if(mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }
                // attachTo runs on every call, so a view created for an earlier activity is bound
                // to the one current now before showBanner uses the position id.
                mAdDialogView.attachTo(getActivity());
                mAdDialogView.showBanner(positionId);
            }
        }, false);
    }

    @JavascriptInterface
    public void showAdDialog(final JSONObject jsonObject, final CompletionHandler handler) {
        // Parses the payload into an AdDialogBean with fastjson. If the bridge is destroyed, or
        // parsing or setup throws, the handler is never completed.
        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                if(isDestory) {
                    return;
                }
                try {
                    if(mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }
                    mAdDialogView.attachTo(getActivity());

                    AdDialogBean bean = JSON.parseObject(jsonObject.toString(), AdDialogBean.class);
                    // Each button click completes the handler with the click's event name under a
                    // decoded key.
                    mAdDialogView.setData(bean, new AdDialogView.ButtonClickListener() {
                        @Override
                        public void onButtonClick(String eventName) {
                                JSONObject obj = new JSONObject();
                                try {
                                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                                } catch (JSONException jsonException) {
                                    jsonException.printStackTrace();
                                }
                                handler.complete(obj.toString());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void closeAdDialog(final JSONObject jsonObject) {
        MainThreadHelper.runOnMain(new Runnable() {
            // Dismisses the dialog view if it exists. The view is kept, so the next show call
            // reuses it.
            @Override
            public void run() {
                if(mAdDialogView!=null){
                    mAdDialogView.dismiss();
                }
            }
        }, false);
    }

    public void destory() {
        // The flag is set first, so runnables already queued that check it will do nothing.
        // containerReference is left in place, but webViewReference and mContext become null.
        isDestory = true;
        webViewReference = null;
        mContext = null;

        // ShareManager is a singleton that setContext filled with this bridge's context, so its
        // context is cleared here.
        ShareManager.getInstance().clearContext();

        // Each non-null worker is destroyed before the map is set to null. mAdLoaded is also set
        // to null just after.
        if(mAdWorkers != null) {
            for(AdWorker worker : mAdWorkers.values()) {
                if(worker != null) {
                    worker.destroy();
                }
            }
            mAdWorkers = null;
        }
        mAdLoaded = null;

        // Dismisses any ad tip overlay. The dialog views and the network listener are not touched
        // here.
        destoryAdTipView();

        if(mAdWorkersForNative != null) {
            for(AdWorker worker : mAdWorkersForNative.values()) {
                if(worker != null) {
                    worker.destroy();
                }
            }
            mAdWorkersForNative = null;
        }
    }

    final void destoryAdTipView() {
        // Dismisses the tip and sets it to null, so a fresh one can be created. Calling it with
        // nothing shown does nothing.
        if(mAdTipView != null) {
            mAdTipView.dismiss();
            mAdTipView = null;
        }
    }

    /**
     * An inner, non-static class, so subclasses can reach getWebView and the bridge's state. The
     * worker is set only after loadAd returns, so an event fired during loadAd sees a null worker
     * and reports a null sdk type with no source or position.
     */
    abstract class AdInfoReporter implements CocosCallback {
        protected AdWorker adWorker;
        public void setAdWorker(AdWorker worker) {
            adWorker = worker;
        }

        /**
         * AdBridge / FeedAdManager report every ad event as JSON carrying an int status, the first int after the ad id
         * (1 loaded, 9 feed ad placed with its size, 2 failed): hand loaded / failed to onAdLoaded / onAdError.
         */
        @Override
        public void call(String result) {
            // The status is the first Integer value met while iterating the keys. For
            // {"id":"p1","status":9,"w":300}, iteration reaches 9, so onAdLoaded receives 9. Longs
            // and doubles are skipped, and malformed JSON leaves status at 0.
            int status = 0;
            try {
                JSONObject json = new JSONObject(result);
                java.util.Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    Object value = json.opt(keys.next());
                    if (value instanceof Integer) {
                        status = (Integer) value;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The sdk type stays null unless the worker, its loader and the loader's source all
            // exist.
            String sdkType = null;
            if (adWorker != null && adWorker.getLoader() != null && adWorker.getLoader().getSource() != null) {
                sdkType = adWorker.getLoader().getSource().getSourceType();
            }
            // Statuses 1 and 9 go to onAdLoaded and 2 goes to onAdError. Any other value,
            // including the 0 left by unparsable input, calls neither.
            if (status == 1 || status == 9) {
                onAdLoaded(sdkType, status);
            } else if (status == 2) {
                onAdError(sdkType, status);
            }
        }

        public void sendAdInfo(JSONObject adInfo, CompletionHandler handler) {
            // Adds the source type, position id and a value under a third key to the event before
            // it is sent.
            fillAdInfo(adInfo);
            // setProgressData sends the event while keeping the dsbridge handler open, so one
            // loadAdSdk handler can carry several events.
            handler.setProgressData(adInfo.toString());

            DWebView webview = getWebView();
            if(webview!=null){
                // The event is also pushed into the page by loading a decoded prefix, the event
                // JSON and a decoded suffix, when the web view still exists. The same string is
                // passed to SensorsDataAutoTrackHelper.loadUrl2.
                final String callMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String js = callMethodName + adInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                webview.loadUrl(js);
                SensorsDataAutoTrackHelper.loadUrl2(webview, js);
            }
        }

        public void fillAdInfo(JSONObject adInfo) {
            // Adds nothing without a worker and a loader. The source type may still be null when
            // the loader has no source.
            String sourceName = null;
            String positionId = null;
            String adKey = null;
            if(adWorker != null) {
                AdLoader loader = adWorker.getLoader();
                if(loader != null) {
                    AdSource adSource = loader.getSource();
                    if(adSource != null) {
                        sourceName = adSource.getSourceType();
                    }
                    positionId = loader.getPositionId();
                    try {
                        adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceName);
                        adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
                        // When AppConfig is disabled, the third value is the loader's ecpm turned
                        // into text with String.valueOf. When AppConfig is enabled, the stored
                        // value is sent instead, unless it is empty or equal to a decoded default,
                        // in which case the ecpm is used.
                        if(AppConfig.isEnabled()) {
                            String devicefp = getStoredAdKey();
                            // TextUtils.isEmpty guards the null case before equals is called.
                            if(TextUtils.isEmpty(devicefp)|| devicefp.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                                adKey = String.valueOf(loader.getAdInfo().getEcpm());
                                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adKey);
                            }else{
                                adKey = devicefp;
                                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adKey);
                            }

                        }else {
                            adKey = String.valueOf(loader.getAdInfo().getEcpm());
                            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adKey);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        private String getStoredAdKey() {
            // Reads from PropertiesStore with "0" as the default. If reading throws, the decoded
            // initial value is returned instead.
            String devicefp = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                devicefp = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return devicefp;
        }

    }

    @Override
    @JavascriptInterface
    public void getLaunchStatus(JSONObject jsonObject, CompletionHandler handler) {
        // The handler is posted inside a LaunchStatusEvent on the default EventBus. Only a
        // subscriber to that event can complete it; without one, the page never gets an answer.
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    /**
     * cocos 主页面准备完毕通知
     */
    @JavascriptInterface
    public void cocosMainPageReady(JSONObject jsonObject) {
        // postSticky keeps the RewardRefreshEvent in EventBus, so a subscriber that registers
        // later still receives it on registration.
        EventBus.getDefault().postSticky(new RewardRefreshEvent());
    }


    /**
     * 获取网络状态
     */
    @JavascriptInterface
    @Override
    public String getNetworkState(JSONObject jsonObject) {
        // Returns the helper's network state string to JS synchronously.
        return ICocosBridgeHandle.sGetNetworkState();
    }


    @JavascriptInterface
    @Override
    public void getNetworkStateCompletionHandler(JSONObject json, CompletionHandler handler) {
        // Gives the same network state string as getNetworkState, but through the handler.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    /**
     * 注册网络变化监听接口
     */
    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject jsonObject) {
        // Any earlier listener is unregistered first, so repeated calls do not stack listeners.
        if (networkStatusChangedListener != null){
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }
        // One JSONObject is reused across all events. Each callback puts its boolean under its key
        // in that shared object before building the JS string.
        JSONObject jsonObject2 = new JSONObject();
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener(){
            @Override
            public void onDisconnected() {
                try {
                    jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A disconnect is pushed into the page by loading a decoded prefix, the JSON and a
                // decoded suffix. It is skipped when the web view is gone.
                DWebView webview = getWebView();
                if(webview!=null){
                    final String callMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
                    final String js = callMethodName + jsonObject2.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webview.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webview, js);
                }

            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A connect is delivered the same way. The network type argument is not included
                // in the message.
                if (getWebView()!=null){
                    DWebView webview = getWebView();
                    final String callMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
                    final String js = callMethodName + jsonObject2.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webview.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webview, js);
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    /**
     * 注销网络变化监听接口
     */
    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject jsonObject) {
        // Passes the current listener, which is null if registration never happened. The field is
        // not cleared, so a later register unregisters it again first.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    /**
     * 用浏览器打开
     */
    @Override
    @JavascriptInterface
    public void openByBrowser(JSONObject jsonObject, CompletionHandler handler) {
        // Delegates opening in an external browser to the interface's static helper, passing the
        // context and the handler.
        ICocosBridgeHandle.sOpenByBrowser(mContext, jsonObject,handler);
    }

    /**
     * 显示无网络弹窗
     */
    @Override
    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
    }

    /**
     * 获取状态栏高度
     */
    @JavascriptInterface
    public void getStatusBarHeight(JSONObject jsonObject, CompletionHandler handler) {
        // BarUtils.getStatusBarHeight returns pixels, and the value is sent unconverted.
        // notchHeight and updateCoveredTitleBar convert their values with pxToDp.
        int statusBarHeight  = BarUtils.getStatusBarHeight();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusBarHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(object.toString());
    }

    @JavascriptInterface
    @Override
    public String getItem(JSONObject json) {
        // getItem, setItem and removeItem all delegate key-value storage to the interface's static
        // helpers, returning their results synchronously.
        return ICocosBridgeHandle.sGetItem(json);
    }

    @JavascriptInterface
    @Override
    public boolean setItem(JSONObject json) {
        return ICocosBridgeHandle.sSetItem(json);
    }

    @JavascriptInterface
    @Override
    public void removeItem(JSONObject json) {
        ICocosBridgeHandle.sRemoveItem(json);
    }

    /**
     * 获取刘海高度
     */
    @JavascriptInterface
    @Override
    public double notchHeight(JSONObject jsonObject) {
        // Uses the notch height computed by the helper for the host activity.
        double height = ICocosBridgeHandle.sNotchHeight(getActivity());
        // Only for product flavors starting with a decoded prefix does a zero notch height fall
        // back to the status bar height converted by ScreenUtils2.pxToDp. Any non-zero height, or
        // any other flavor, returns the helper's value unchanged.
        if (SettingKeys.PRODUCT_FLAVOR.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (height == 0) {
                return ScreenUtils2.pxToDp(BarUtils.getStatusBarHeight());
            }
        }
        return height;
    }

    @JavascriptInterface
    @Override
    public String userInfo(JSONObject json) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @JavascriptInterface
    @Override
    public boolean isCloseAd(JSONObject jsonObject) {
        // The payload is ignored, and the result of AppSettings.consumeFirstLaunch() is returned
        // directly.
        return AppSettings.getInstance().consumeFirstLaunch();
    }

    @JavascriptInterface
    @Override
    public void downloadApk(JSONObject json) {
        // downloadApk, downloadApkByProgressRate and downloadedApkFileList forward the payload,
        // and the handler where one is given, to the interface's static helpers.
        ICocosBridgeHandle.sDownloadApk(json);
    }

    @JavascriptInterface
    @Override
    public void downloadApkByProgressRate(JSONObject json, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(json,handler);
    }

    @JavascriptInterface
    @Override
    public void downloadedApkFileList(JSONObject json,CompletionHandler handler){
        ICocosBridgeHandle.sDownloadApkFile(json,handler);
    }

    @JavascriptInterface
    @Override
    public String saveDateForCompress(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSaveDateForCompress(jsonObject);
    }

    @JavascriptInterface
    @Override
    public void vibrate(JSONObject jsonObject) {
        ICocosBridgeHandle.sVibrate(jsonObject);
    }

    @JavascriptInterface
    public String value(JSONObject jsonObject) {
        // A missing field becomes an empty string. The field is lowercased and placed between two
        // decoded strings before hashing, and the result is lowercased too, so "AbC" and "abc"
        // produce the same output.
        String pass = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return HashUtils.hashString(StringDecoder.decode(new byte[]{}, new byte[]{}) + pass.toLowerCase() + StringDecoder.decode(new byte[]{}, new byte[]{})).toLowerCase();
    }

    @JavascriptInterface
    public void startPermissionRequest(JSONObject jsonObject) {
        // new Handler() binds to the calling thread's Looper, so checkPermission runs later on
        // that thread. That is not necessarily the main thread.
        new Handler().post(MustCheckPermissionActivity::checkPermission);
    }

    @JavascriptInterface
    public long getAppUserTime(JSONObject jsonObject) {
        // Returns the total duration kept by UsageTimer, in whatever unit it uses. The payload is
        // ignored.
        return UsageTimer.getInstance().getTotalDuration();
    }

    @JavascriptInterface
    public boolean isSkipAd(JSONObject jsonObject) {
        // && binds tighter than ||. The result is true when the channel equals SKIP_AD_CHANNEL, or
        // when AppConfig is enabled and the stored property parses as "true" in any letter case;
        // Boolean.parseBoolean turns any other text, or null, into false.
        return TextUtils.equals(ChannelUtils.getChannel(AppHelper.getContext()), SettingKeys.SKIP_AD_CHANNEL)
                || AppConfig.isEnabled() && Boolean.parseBoolean(PropertiesStore.getInstance()
                .getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    @JavascriptInterface
    public void loadAdSdk(JSONObject optJson, CompletionHandler handler) {
        // When gated, or when the host activity or payload is missing, the method returns without
        // completing the handler.
        if(AppSettings.getInstance().alwaysFalse()){
            return;
        }
        if (getActivity() == null || optJson == null) {
            return;
        }

        // Ad events never call complete. sendAdInfo only sets progress data, so the handler stays
        // open for every event the worker reports.
        MainThreadHelper.postToMain(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new AdBridge(getActivity());
            }

            try {
                // This reporter turns both the loaded and failed callbacks into event objects for
                // the page.
                AdInfoReporter adInfoReporter = new AdInfoReporter(){
                    @Override
                    public void onAdLoaded(String sdkType, int worsReqType) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("status", "onAdLoaded");
                            object.put("sdkType",sdkType);
                            // Plain keys "status", "sdkType" and "worerReqType" are used here. The
                            // last one carries the raw status int: 1 or 9 for loaded, 2 for error.
                            object.put("worerReqType",worsReqType);
                            sendAdInfo(object,handler);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdError(String sdkType, int worsReqType) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("status", "onAdError");
                            object.put("sdkType",sdkType);
                            object.put("worerReqType",worsReqType);
                            sendAdInfo(object,handler);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                };
                // setAdWorker runs after loadAd returns, so any event raised inside loadAd itself
                // is reported without source details. An exception from loadAd is swallowed, and
                // the page gets no event.
                AdWorker worker = mVideoAdSupport.loadAd(optJson, adInfoReporter);
                adInfoReporter.setAdWorker(worker);
            } catch (Exception e) {

            }
        });
    }

    @Override
    @JavascriptInterface
    public void loadAdView(JSONObject jsonObject) {
        // The checks run in this order: destroyed, already loading, feature gate, null payload,
        // then a missing host or feed container. Each returns silently.
        if (isDestory) {
            return;
        }

        if(mAdLoading) {
            return;
        }
        if(AppSettings.getInstance().alwaysFalse()){
            return;
        }
        if (jsonObject == null) {
            return;
        }

        WebPageHost webHost = getContainer();
        if(webHost == null) {
            return;
        }

        FeedAdContainerView adContainer = webHost.getFeedAdContainer();
        if(adContainer == null) {
            return;
        }

        // The flag is set on the bridge thread before posting, so a second call arriving before
        // the first runnable runs is rejected.
        mAdLoading = true;
        MainThreadHelper.postToMain(() -> {
            // The FeedAdManager is built once, around the host's feed container at the first call,
            // and reused afterwards.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdManager(adContainer, getActivity());
            }
            try {
                AdInfoReporter adInfoReporter = new AdInfoReporter() {
                    @Override
                    public void onAdLoaded(String sdkType, int worsReqType) {
                        // For feed ads, the loaded and failed callbacks only clear the loading
                        // flag. No event is sent to the page.
                        mAdLoading = false;
                    }

                    @Override
                    public void onAdError(String sdkType, int worsReqType) {
                        mAdLoading = false;
                    }
                };

                AdWorker worker = mFeedAdDisplaySupport.loadAd(jsonObject, adInfoReporter);
                adInfoReporter.setAdWorker(worker);
            } catch (Exception e) {
                // A synchronous failure while starting the load also clears the flag, so
                // loadAdView can be called again.
                mAdLoading = false;
            }

        });
    }

    @JavascriptInterface
    public void showCache(JSONObject jsonObject, final CompletionHandler handler) {
        if(AppSettings.getInstance().alwaysFalse()){
            return;
        }
        // When gated, or before loadAdSdk has created the ad bridge, the method returns without
        // completing the handler.
        if (mVideoAdSupport == null || jsonObject == null) {
            return;
        }

        MainThreadHelper.postToMain(() -> {
            try {
                // Any old tip is removed first. A new tip is shown only when the hint is
                // non-empty, using the word and two more decoded fields.
                destoryAdTipView();
                String adWord = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adHint = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(adHint)) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.show(adWord,
                            jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                            jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                // The runnable passed to showAdWithFallback completes the handler with no data, so
                // the page learns only that the ad flow ended.
                mVideoAdSupport.showAdWithFallback(jsonObject, new Runnable() {
                    @Override
                    public void run() {
                        handler.complete();
                    }
                });
            } catch (Exception e) {
                // Any exception also completes the handler, so once the work is posted the page is
                // not left waiting by an exception.
                handler.complete();
            }
        });
    }

    @JavascriptInterface
    @Override
    public void showAd(JSONObject jsonObject) {
        if(AppSettings.getInstance().alwaysFalse()){
            return;
        }
        // Same gates as showCache. There is no handler here, so results reach the page only
        // through the injected JS call below.
        if (mVideoAdSupport == null || jsonObject == null) {
            return;
        }

        MainThreadHelper.postToMain(() -> {
            try {
                destoryAdTipView();

                String adWord = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adHint = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(adHint)) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.show(adWord,
                            jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                            jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                // showAd is called before the notice below, so the notice is built as soon as
                // showAd returns, not when the ad finishes.
                mVideoAdSupport.showAd(jsonObject);

                // The notice carries the ad word and -1 under decoded keys. Any exception in this
                // block is swallowed.
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adWord);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The notice is pushed into the page by loading a decoded prefix, the JSON and a
                // decoded suffix, when the web view still exists. The same string goes to
                // SensorsDataAutoTrackHelper.loadUrl2.
                DWebView webview = getWebView();
                if (webview != null) {
                    final String callMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
                    final String js = callMethodName + obj.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webview.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webview, js);
                }

            } catch (Exception e) {

            }
        });
    }


    /**
     * 跳转到场景sdk的二级页面
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject jsonObject) throws JSONException {
        // The whole payload's JSON text goes to AdCoreManager.launch with the stored context,
        // which is null after destory.
        AdCoreManager.launch(mContext, jsonObject.toString());
    }

    /**
     * 设置场景sdk的启动来源
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
        // Only one decoded field is forwarded. optString makes a missing key an empty string.
        AdCoreManager.setStartFrom(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 更新覆盖式标题栏，返回状态栏高度和标题栏高度，单位dp
     */
    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        // A null payload returns without an answer. The payload is forwarded to the host, and then
        // the page gets two heights in dp.
        if (jsonObject == null) {
            return;
        }
        MainThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                if(isDestory) {
                    return;
                }
                WebPageHost host = getContainer();
                if (host != null) {
                    host.updateCoveredActionBar(jsonObject);
                }
                // This local shadows the payload inside the Runnable; the host call above still
                // used the payload. The reply is sent even when the host is gone, as long as the
                // bridge is not destroyed.
                JSONObject jsonObject = new JSONObject();
                try {
                    // The top height comes from SystemInfoUtils and the bar height from the
                    // business_common_actionbar_height dimen. Both are converted from pixels with
                    // pxToDp.
                    int topHeight = SystemInfoUtils.getReflectedDimensionSize(mContext);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(topHeight));
                    int barHeight = mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(barHeight));
                    handler.complete(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 禁用亮色状态栏
     */
    @JavascriptInterface
    public void disableLightStatusBar(final JSONObject jsonObject) {
        if (getActivity() == null) {
            return;
        }
        // getActivity is called again inside the posted lambda, so the status bar change uses
        // whatever activity the host has when the lambda runs.
        MainThreadHelper.postToMain(() -> StatusBarUtils.clearLightStatusBarIcons(getActivity()));
    }

    /**
     * 判断是否处于亮色状态栏
     */
    @JavascriptInterface
    public boolean isLightStatusBar(final JSONObject jsonObject) {
        // Runs synchronously on the bridge thread and returns the helper's answer for the current
        // activity.
        return StatusBarUtils.isLightStatusBar(getActivity());
    }

    @JavascriptInterface
    public void showCoverPageLoading(JSONObject jsonObject) {
        if(getActivity() == null) {
            return;
        }

        // The text defaults to a decoded string, cancelable to true and cancel-on-outside-touch to
        // false. The payload must be non-null.
        String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean cancelable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        boolean canceledOnTouchOutside = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        // The dismiss lambda reads the field when it runs, not when it is posted. It is posted
        // before the creating lambda, so in posting order it closes the old dialog before the
        // field is replaced.
        if(coverPageLoadingDialog != null) {
            MainThreadHelper.postToMain(() -> coverPageLoadingDialog.dismiss());
        }

        // The new dialog is built inside the lambda with the activity current at that moment, and
        // it becomes the tracked dialog.
        MainThreadHelper.postToMain(() -> {
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), text, cancelable, canceledOnTouchOutside);
            coverPageLoadingDialog.show();
        });
    }

    @JavascriptInterface
    public void hideCoverPageLoading(final JSONObject jsonObject) {
        // Dismisses the tracked dialog but keeps the reference, so a later call dismisses the same
        // dialog again.
        if(coverPageLoadingDialog != null) {
            MainThreadHelper.postToMain(() -> coverPageLoadingDialog.dismiss());
        }
    }

    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject jsonObject) {
        // Returns AppSettings.isPrefFlagOff() directly. The payload is ignored.
        return AppSettings.getInstance().isPrefFlagOff();
    }

    @JavascriptInterface
    public void logout(JSONObject jsonObject) {
        // Requires a live host, because its activity is fetched without a null check.
        AdCoreManager.logout(getContainer().getActivity());
    }


    /**
     * 监听输入框
     */
    @JavascriptInterface
    public void onInputHeight(JSONObject jsonObject, CompletionHandler handler) {
        // Only one handler is kept. A second call replaces it, and the earlier handler is never
        // completed.
        inputHeightHandler = handler;
        SoftInputUtils.listenSoftInput(getActivity(), new SoftInputUtils.SoftInputListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (inputHeightHandler != null) {
                    inputHeightHandler.setProgressData(StringDecoder.decode(new byte[]{}, new byte[]{}) + ScreenUtils2.pxToDp(height) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Each change sends the height in dp between decoded strings as progress data.
                    // A height of 0 also hides the navigation bar.
                    if (height == 0) {
                        BarUtils.setNavBarVisibility(getActivity(), false);
                    }
                }
            }
        });
    }

    /**
     * 关闭键盘监听
     */
    @JavascriptInterface
    public void offInputHeight(JSONObject jsonObject) {
        // Removes the listener from the activity's window, so a live activity is required. The
        // final answer uses the raw value from getKeyboardHeight, while the progress updates used
        // pxToDp.
        SoftInputUtils.removeSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            // The handler is completed and then set to null, so a late change after this call
            // sends nothing.
            inputHeightHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + SoftInputUtils.getKeyboardHeight(getActivity().getWindow()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            inputHeightHandler = null;
        }
    }

    /**
     * 获取推送信息
     */
    @JavascriptInterface
    public String getPushInfo(JSONObject jsonObject) {
        // The push token is parsed as JSON and serialized again, so only text that parses as a
        // JSON object is returned. A null token or a parse failure falls back to a decoded
        // default.
        String info = ServiceRouter.getInstance().getPushService().getPushToken();
        if(info != null) {
            try {
                JSONObject obj = new JSONObject(info);
                return obj.toString();
            } catch (Exception e) {}
        }

        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 弹框提示
     */
    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject jsonObject) {
        // The payload is ignored. Both callbacks only log a decoded message per event type, and
        // other types do nothing.
        GdtApkDialog.show(new GdtApkDialogListener() {
            @Override
            public void onOffered(GdtApkType.Type eventType) {
                switch (eventType) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onChosen(GdtApkType.Type eventType) {
                switch (eventType) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 加密
     */
    @JavascriptInterface
    public String et(JSONObject jsonObject) {
        // Both fields come from the payload, and optString makes missing keys empty.
        String publicKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String data = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Encryption runs only when both fields are non-empty and the current user has a non-empty
        // token, which is used as the IV. Every other case, and any exception from AesCrypto,
        // returns an empty string.
        if(!TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(data)) {
            UserInfo info = ServiceRouter.getInstance().getAccountService().getUserInfo();
            if(info != null && !TextUtils.isEmpty(info.token)) {
                try {
                    String iv = info.token;
                    String encText = AesCrypto.encrypt(publicKey, iv, data);
                    return encText;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }

        return "";
    }

    /**
     * 解密
     */
    @JavascriptInterface
    public String dt(JSONObject jsonObject) {
        // Mirror of et for AesCrypto.decrypt, with the same preconditions and the same
        // empty-string result on any failure.
        String privateKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String data = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if(!TextUtils.isEmpty(privateKey) && !TextUtils.isEmpty(data)) {
            UserInfo info = ServiceRouter.getInstance().getAccountService().getUserInfo();
            if(info != null && !TextUtils.isEmpty(info.token)) {
                try {
                    String iv = info.token;
                    String dataRsp = AesCrypto.decrypt(privateKey, iv, data);
                    return dataRsp;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }

        return "";
    }

    /**
     * 显示包信息
     */
    @JavascriptInterface
    public void showPackageInfo(JSONObject jsonObject) {
        // The activity is resolved from the stored context through ActivityUtils. The payload is
        // ignored.
        ServiceRouter.getInstance().getMainService().showPackageInfo(ActivityUtils.getActivityByContext(mContext));
    }

    /**
     * 统计埋点
     */
    @JavascriptInterface
    public void trackMGet(JSONObject jsonObject) {
        if(jsonObject == null) {
            return;
        }
        // Logs the payload with a decoded tag and prefix, then offers it to the feed manager and
        // to the video ad bridge in turn.
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());

        // The feed manager is tried first. If it returns true, the event is treated as handled and
        // the video bridge never sees it.
        if(mFeedAdDisplaySupport != null) {
            if(mFeedAdDisplaySupport.trackGet(jsonObject)) {
                return;
            }
        }

        // The video bridge is tried only when the feed manager is missing or declined.
        // trackMPrepare follows the same order with the prepare variants.
        if(mVideoAdSupport != null) {
            if(mVideoAdSupport.trackGetEvent(jsonObject)) {
                return;
            }
        }
    }

    /**
     * 统计埋点
     */
    @JavascriptInterface
    public void trackMPrepare(JSONObject jsonObject) {
        if(jsonObject == null) {
            return;
        }
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());

        if(mFeedAdDisplaySupport != null) {
            if(mFeedAdDisplaySupport.trackPrepare(jsonObject)) {
                return;
            }
        }
        if(mVideoAdSupport != null) {
            if(mVideoAdSupport.trackPrepareEvent(jsonObject)) {
                return;
            }
        }
    }

    @JavascriptInterface
    public void enterMainPage(JSONObject jsonObject) {
        // Reports a statistics event and then calls VersionManager.requestData with -2. The
        // payload is ignored.
        StatisticsReporter.reportEventSix();
        VersionManager.INSTANCE.requestData(-2);
    }

    @JavascriptInterface
    public void enableLightStatusBar(final JSONObject jsonObject) {
        if (getActivity() == null) {
            return;
        }
        // Mirror of disableLightStatusBar: the activity is checked before posting and fetched
        // again when the lambda runs.
        MainThreadHelper.postToMain(() -> StatusBarUtils.setLightStatusBarIcons(getActivity()));
    }

    @JavascriptInterface
    public void zxggzt(final JSONObject jsonObject, final CompletionHandler handler) {
        // The stored value is loaded on CachedExecutor's thread, and the handler is completed from
        // there. A JSONException still completes it, with an object missing that key.
        CachedExecutor.getInstance().execute(()->{
            String encodeValue = MmkvStore.loadValue();
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodeValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(object.toString());
        });
    }

    /**
     * 加密
     */
    @JavascriptInterface
    public String a(final JSONObject jsonObject) {
        // Passes one payload field (empty when missing) to GZEncodeUtils.aEn3 and returns its
        // result synchronously.
        return GZEncodeUtils.aEn3(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 解密
     */
    @JavascriptInterface
    public String b(final JSONObject jsonObject) {
        // Passes one payload field (empty when missing) to GZEncodeUtils.aDe3 and returns its
        // result synchronously.
        return GZEncodeUtils.aDe3(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 请求
     */
    @JavascriptInterface
    public void c(final JSONObject jsonObject, final CompletionHandler handler) {
        try {
            // Both the URL and the post body come from the payload. On success, the handler
            // completes with the response's string form.
            String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String postData = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestManager.getInstance().request(url, postData,
                    response -> handler.complete(response.toString()),
                    error -> {
                        // A CommonServerError completes the handler with its raw response text
                        // rather than a wrapped object.
                        if(error instanceof CommonServerError) {
                            handler.complete(((CommonServerError) error).getResponse());
                        } else {
                            // Other errors complete with an outer object whose one decoded key
                            // holds an inner object with 1 and the error message. A JSONException
                            // here leaves the page unanswered.
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());

                                JSONObject reponse = new JSONObject();
                                reponse.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
                                handler.complete(reponse.toString());
                            } catch (JSONException e) {
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception while starting the request gets the same nested shape, with the
            // exception message in the inner object.
            try {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());

                JSONObject reponse = new JSONObject();
                reponse.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
                handler.complete(reponse.toString());
            } catch (JSONException ex) {
            }
        }
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject jsonObject) throws JSONException {
        // Always returns an empty string, whatever the payload.
        return "";
    }
}
