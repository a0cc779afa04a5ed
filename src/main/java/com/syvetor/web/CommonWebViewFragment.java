/*
 * Hosts a QuanWebView that loads a URL given in the fragment arguments, inside a container that
 * can hold loading back until the fragment is selected. onCreate injects the argument fields and
 * registers with EventBus, and onViewCreated finds the web view. firstInit then wires the web
 * view, may rewrite the URL, loads it and records an analytics event. A file-chooser request from
 * the page stores its callback and opens the gallery; onActivityResult scales the chosen image,
 * inserts it into the media store and returns its Uri. Login and push events reload the page or
 * pass data into it as JavaScript, and resume, pause, visibility and the back key can be forwarded
 * to the page when enabled.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.base.utils.BitmapUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.base.utils.WindowUtils;
import com.syvetor.business.dialog.InfoUpdateDialog;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.push.PushStringList;
import com.syvetor.business.router.account.LoginEvent;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.FileUriUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.BaseWebChromeClient;
import com.syvetor.business.web.WebViewContainerFragment;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.MainThreadHelper;
import unnamed.SettingKeys;
import unnamed.StatusBarUtils;
import unnamed.WebViewInitializer;
import unnamed.ServiceRouter;

/**
 * 通用的WebViewFragment
 */
public class CommonWebViewFragment extends WebViewContainerFragment implements QuanWebView.PageLoadListener, BaseWebChromeClient.FileChooserCallback {
    /**
     * refreshStatusBar checks for both markers in mRedirecturl, and only when both are present
     * does it switch to light status-bar icons.
     */
    private static final String KEY_HIDE_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_ENABLE_LIGHT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled by injection in onCreate. In debug builds checkUrlHost may rewrite it before the
     * first load, and while it is null loadHomeData and refreshStatusBar do nothing.
     */
    protected String mRedirecturl;
    protected String mTabName;
    /**
     * When false, onViewCreated marks the fragment as selected at once, so
     * lazyLoadProxyFragmentOnResume does not hold the page back.
     */
    protected boolean mIsLazyInit = false;
    /**
     * Set through enableOnResumeOnPause; when true, resume, pause and visibility changes each send
     * a script to the page.
     */
    protected boolean callbackWhenResumAndPause;
    protected boolean gameMode = false;
    /**
     * When true, onBackPressed hands every back press to the page and consumes it, before web
     * history is tried.
     */
    protected boolean takeOverBackPressed;
    /**
     * Gates only the type 3 reload in handleLoginEvent; types 4 and 6 reload regardless of it.
     */
    protected boolean whenLoginReloadPage;
    private QuanWebView mQuanWebView;

    private InfoUpdateDialog mPhotoDialog;
    /**
     * Pending chooser callbacks from the page. mUploadMsg takes a single Uri and mUploadMsg5Plus
     * an array, and onActivityResult answers whichever one is set.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    private boolean mIsGotoChasePic;

    /**
     * onActivityResult uses these two codes to tell a gallery pick from a camera capture.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 10000;
    public static final int REQUEST_CODE_CAPTURE_CAMERA = 10001;
    /**
     * Set in getImageFromCamera and read back when a REQUEST_CODE_CAPTURE_CAMERA result arrives.
     */
    private File outPutImageFile;

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any use of the argument fields, since it fills mRedirecturl, mTabName,
        // mIsLazyInit and gameMode.
        ARouter.getInstance().inject(this);
        // Enables the @Subscribe handlers below; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.web_fragment_common_webview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuanWebView = view.findViewById(R.id.finance_webview);
        // gameMode is already injected here because onCreate runs before onViewCreated.
        mQuanWebView.setLoadingDisabled(gameMode);
        if (getArguments() != null) {
            // hasSelect is inherited. With lazy init off it starts true, so the page loads on
            // resume without waiting for selection; without arguments it keeps its inherited
            // value.
            hasSelect = !mIsLazyInit;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes can arrive before setup, and they are ignored until then.
        if (!hasInit()) {
            return;
        }
        if (isVisibleToUser) {
            // The visible and hidden branches send different scripts, and each sends only after
            // enableOnResumeOnPause(true).
            if (callbackWhenResumAndPause) {
                WebViewHelper.executeJavascript((BaseWebView) mQuanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            if (callbackWhenResumAndPause) {
                WebViewHelper.executeJavascript((BaseWebView) mQuanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Runs when the base class decides the page should load, and it makes the window
        // translucent before the inherited tryInit.
        WindowUtils.setTranslucent(getActivity(), true);
        tryInit();
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void enableReloadWhenLogin(boolean whenLoginReloadPage) {
        this.whenLoginReloadPage = whenLoginReloadPage;
    }

    @Override
    public String getWebviewTitle() {
        return mTabName;
    }

    @Override
    public void enableOnBackPressed(boolean takeOverOnBackPressed) {
        this.takeOverBackPressed = takeOverOnBackPressed;
    }

    @Override
    public void reload() {
        // Loads mRedirecturl again rather than the web view's current address.
        loadHomeData();
    }

    @Override
    public void enableOnResumeOnPause(boolean onResumeAndOnPauseCallback) {
        this.callbackWhenResumAndPause = onResumeAndOnPauseCallback;
    }

    @Override
    public void firstInit() {
        refreshStatusBar();
        // The setup receives the URL before checkUrlHost can rewrite it in debug builds.
        WebViewInitializer.getInstance().setup(mQuanWebView.getWebView(), mRedirecturl);
        // The fragment serves as file-chooser callback, page-load listener and web-interface host.
        // Pull-to-refresh starts off, and the refresh listener does nothing.
        mQuanWebView.setFileChooserCallback(this);
        mQuanWebView.setPageLoadListener(this);
        mQuanWebView.enablePullToRefresh(false);
        mQuanWebView.initWebInterface(this);
        mQuanWebView.setRefreshListener(new QuanWebView.RefreshListener() {

            @Override
            public void onRefresh() {
            }
        });

        // Must run before loadHomeData so that a rewritten debug host is the one loaded.
        checkUrlHost();
        loadHomeData();
        // Records tab name and URL as an analytics event once loading has started; a JSON error
        // only skips the event.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mTabName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mRedirecturl);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void checkUrlHost() {
        // In release builds a URL containing the marker sends a separate event with tab, URL and
        // one fixed extra field, and the URL stays unchanged.
        if (!AppConfig.isDebug()) {
            if (mRedirecturl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mTabName);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mRedirecturl);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // In debug builds the host depends on the network mode. Second mode replaces
        // SettingKeys.DEFAULT_HOST, and third mode replaces another host string. Since
        // String.replace swaps every occurrence, a URL without that host passes through unchanged.
        if (AppConfig.isDebug()) {
            if (NetRequestParams.isSecondMode()) {
                mRedirecturl = mRedirecturl.replace(SettingKeys.DEFAULT_HOST, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (NetRequestParams.isThirdMode()) {
                mRedirecturl = mRedirecturl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String accountId = NetRequestParams.getAccountIdOrDefault(AppConfig.isDebug());
            mRedirecturl.contains(accountId);
        }
    }

    private void loadHomeData() {
        // Before onViewCreated, or when no URL was given, nothing is loaded and no error is
        // raised.
        if (mQuanWebView != null && mRedirecturl != null) {
            mQuanWebView.loadUrl(mRedirecturl, true);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the host handle back before setup.
        if (!hasInit()) {
            return false;
        }
        // This check comes before history, so while the page owns the back key, goBack is never
        // reached.
        if (takeOverBackPressed && mQuanWebView != null) {
            // 通知网页点击了返回键
            WebViewHelper.executeJavascript((BaseWebView) mQuanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        // Otherwise step back in web history, and return false only when there is none, which
        // leaves the back press to the host.
        if (mQuanWebView != null && mQuanWebView.canGoBack()) {
            mQuanWebView.goBack();
            return true;
        }

        return false;
    }

    @Override
    public void onPullBack() {
        super.onPullBack();
        // After the base handles the pull-back, a script notifies the page.
        WebViewHelper.executeJavascript((BaseWebView) mQuanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public WebView getWebView() {
        return mQuanWebView.getWebView();
    }

    /**
     * Goes straight to the gallery; getImageFromCamera is not reached from here.
     */
    private void showPhotoDialog() {
        getImageFromAlbum();
    }

    protected void getImageFromAlbum() {
        // The result returns to onActivityResult under REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    protected void getImageFromCamera() {
        // After a rationale the permission request is repeated at once.
        PermissionUtils.OnRationaleListener rationaleHandler = (activity, shouldRequest)
                -> shouldRequest.again(true);

        PermissionUtils.FullCallback getPermissionCallBack = new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {

                String state = Environment.getExternalStorageState();
                // The camera starts only when the external storage state matches; otherwise
                // nothing is launched.
                if (state.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The name is a prefix, the current time in milliseconds and a suffix, so each
                    // capture gets its own file.
                    String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    outPutImageFile = FileUriUtils.getOrCreateFile(Environment.getExternalStorageDirectory().getPath(), fileName);

                    Uri mUri = FileUriUtils.getFileUri(getContext(), outPutImageFile);
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    FileUriUtils.addGrantFlags(intent, true);
                    // The file's Uri goes in as an extra so the photo is written to
                    // outPutImageFile, which onActivityResult reads.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), mUri);
                    startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMERA);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // A permanent denial also shows a dialog, and every denial shows a toast.
                if (!permissionsDeniedForever.isEmpty()) {
                    AppHelper.showDialog(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
                ToastUtils2.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale(rationaleHandler)
                .callback(getPermissionCallBack)
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes follow the image path. A result code of 0, which is
        // Activity.RESULT_CANCELED, takes the else branch instead.
        if ((requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_CAPTURE_CAMERA) && resultCode == Activity.RESULT_OK) {
            MainThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String resPath = null;
                        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                            // A gallery result with no data leaves resPath null, so the page gets
                            // a null answer.
                            if (data.getData() != null) {
                                resPath = BitmapUtils.getFilePath(getContext().getApplicationContext(), data.getData());
                            }
                        } else {
                            // For a capture the path is the file prepared in getImageFromCamera,
                            // used only if the camera actually wrote it.
                            if (outPutImageFile.exists() && outPutImageFile.isFile()) {
                                resPath = outPutImageFile.getPath();
                            }
                        }

                        Uri uri = null;
                        if (resPath != null) {
                            // Decoded with requested bounds of 1280 by 1280 to limit the size of
                            // what is stored.
                            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(resPath, 1280, 1280);
                            if (bitmap != null) {
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                                // The scaled bitmap is inserted into the media store, and the page
                                // receives that entry's Uri; if the insert returns null, the Uri
                                // stays null.
                                String inserted = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, null, null);
                                uri = inserted == null ? null : Uri.parse(inserted);
                            }
                        }

                        // If the page has no pending chooser, there is nothing to answer.
                        if (mUploadMsg == null && mUploadMsg5Plus == null) {
                            return;
                        }
                        // If no image was obtained, both pending callbacks get null so the page's
                        // chooser is released.
                        if (uri == null) {
                            if (mUploadMsg != null) {
                                mUploadMsg.onReceiveValue(null);
                            }
                            if (mUploadMsg5Plus != null) {
                                mUploadMsg5Plus.onReceiveValue(null);
                            }
                            return;
                        }

                        // On success only one callback is answered, the single-Uri one first. It
                        // is then cleared so that a later result cannot answer it a second time.
                        if (mUploadMsg != null) {
                            mUploadMsg.onReceiveValue(uri);
                            mUploadMsg = null;
                        } else {
                            mUploadMsg5Plus.onReceiveValue(new Uri[]{uri});
                            mUploadMsg5Plus = null;
                        }
                    } catch (Exception e) {
                        // the page's chooser waits for an answer: it gets none (no file)
                        if (mUploadMsg != null) {
                            mUploadMsg.onReceiveValue(null);
                        }
                        if (mUploadMsg5Plus != null) {
                            mUploadMsg5Plus.onReceiveValue(null);
                        }
                    }
                }
            });


        } else if (resultCode == 0) {
            try {
                if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(null);
                }
                if (mUploadMsg5Plus != null) {
                    mUploadMsg5Plus.onReceiveValue(null);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptTypes) {
        // Holds the single-Uri callback until onActivityResult answers it, then opens the gallery.
        mUploadMsg = uploadMsg;
        showPhotoDialog();
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        // Holds the array callback until onActivityResult answers it, then opens the gallery.
        mUploadMsg5Plus = uploadMsg;
        showPhotoDialog();
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean uploadAdStatistic) {
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // Before the view exists this returns null, and the location method below returns {0, 0}.
        if (mQuanWebView != null) {
            return mQuanWebView.getFeedAdContainer();
        }
        return null;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        if (mQuanWebView != null) {
            return mQuanWebView.getWebViewLocationOnScreen();
        }
        return new int[]{0, 0};

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        // Events that arrive before setup or after detach are dropped.
        if (!hasInit()) {
            return;
        }
        if (event == null || isDetached()) {
            return;
        }
        // Type 3 reloads only after enableReloadWhenLogin(true). Types 4 and 6 always reload, so
        // type 4 reloads even when whenLoginReloadPage is false, and any other type is ignored.
        switch (event.getType()) {
            case 3:
                if (!whenLoginReloadPage) {
                    break;
                }
                if (!isDetached() && mQuanWebView != null && mRedirecturl != null) {
                    loadHomeData();
                }
                break;
            case 4:
                loadHomeData();
                break;
            case 6:
                loadHomeData();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushEvent(PushStringList pushEvent) {
        if (!hasInit()) {
            return;
        }
        if (pushEvent == null || isDetached()) {
            return;
        }
        // Only type 1 forwards anything. The data comes from the push service, and empty data
        // stops here.
        if (pushEvent.getType() == 1) {
            String stringDate = ServiceRouter.getInstance().getPushService().getPushData();
            if (TextUtils.isEmpty(stringDate)) {
                return;
            }
            try {
                // The data must parse as a JSON object, or the page gets nothing. The object's
                // text is placed between a prefix and a suffix to build the script.
                JSONObject jsonObject = new JSONObject(stringDate);
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
                WebViewHelper.executeJavascript((BaseWebView) mQuanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    protected void lazyLoadProxyFragmentOnResume() {
        // Holds back the base's lazy load until this fragment is selected, unless lazy init was
        // off.
        if (!hasSelect) {
            return;
        }
        super.lazyLoadProxyFragmentOnResume();
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // The icon style is applied again each time this fragment becomes selected.
        refreshStatusBar();
    }

    private void refreshStatusBar() {
        if (mRedirecturl != null) {
            // Light icons need both markers, so a URL with only the hide-title marker clears them.
            // A null URL leaves the status bar untouched.
            if (mRedirecturl.contains(KEY_HIDE_TITLE) && mRedirecturl.contains(KEY_ENABLE_LIGHT)) {
                StatusBarUtils.setLightStatusBarIcons(getActivity());
            } else {
                StatusBarUtils.clearLightStatusBarIcons(getActivity());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page hears of the resume before the web view itself resumes; on pause, likewise, the
        // script runs before the view pauses.
        if (callbackWhenResumAndPause) {
            WebViewHelper.executeJavascript((BaseWebView) mQuanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        mQuanWebView.onResumeWebView();
        refreshStatusBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.executeJavascript((BaseWebView) mQuanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        mQuanWebView.onPauseWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // The null check covers a destroy that arrives before onViewCreated.
        if (mQuanWebView != null) {
            mQuanWebView.release();
        }
    }

    @Override
    public void close() {
        // Reports a statistic before the base closes.
        StatisticsReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.close();
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        super.enablePullToRefresh(enable);
        // Applies the flag to the base and also to the QuanWebView, which firstInit left disabled.
        mQuanWebView.enablePullToRefresh(enable);
    }
}
