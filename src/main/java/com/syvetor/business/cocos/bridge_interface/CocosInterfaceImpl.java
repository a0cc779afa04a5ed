/*
 * Implements the bridge methods a Cocos game page calls, each taking a JSONObject and sometimes a
 * CompletionHandler, the shapes CocosBridgeHandle.call looks up. Work on views or activities is
 * posted to the UI thread through MainThreadHelper. Ad results travel back as a script that runs
 * on the game thread via mGamePage and the Cocos service. The feed and video ad helpers are
 * created lazily on first load and released in destroy. Most other methods delegate to static
 * helpers on ICocosBridgeHandle.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.AdBridge;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.CocosHost;
import unnamed.LaunchStatusEvent;
import unnamed.MainThreadHelper;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends CocosBridgeBase implements ICocosBridgeHandle {
    /**
     * Created on the UI thread by the first loadAdView; until then showAdView and hideAdView do
     * nothing.
     */
    private FeedAdManager mFeedAdDisplaySupport;
    /**
     * Created on the UI thread by the first loadAdSdk; until then showAd does nothing.
     */
    private AdBridge mVideoAdSupport;
    private final ICocosService cocosService;
    /**
     * Holds the dialog last returned by sShowLoading, so the next showLoading passes it back in
     * and hideLoading targets the same instance; only touched on the UI thread.
     */
    private LoadingV2Dialog loadingV2Dialog;

    public CocosInterfaceImpl(CocosHost host) {
        super(host);
        cocosService = ServiceRouter.getInstance().getCocosService();
    }

    @Override
    public String getPheadString(JSONObject object) {
        // The argument is ignored; the result is the request parameter set built for the
        // application, rendered as a string.
        return NetRequestParams.buildParams(AppHelper.getApplication(), true).toString();
    }

    public String getHost(JSONObject object) {
        // Ignores its argument and returns NetRequestParams' account-or-default value, with the
        // AppConfig flag choosing between them.
        return NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled());
    }

    @Override
    public void loadAdView(JSONObject str) {
        // Needs both the ad description and a live game page; otherwise the request is dropped.
        if (str != null && mGamePage != null) {
            MainThreadHelper.runOnUiThread(() -> {
                if (mFeedAdDisplaySupport == null) {
                    mFeedAdDisplaySupport = new FeedAdManager(mGamePage.getAdContainer(), getActivity());
                }
                try {
                    mFeedAdDisplaySupport.loadAd(str, args -> {
                        // The page is checked again because the ad callback may arrive after the
                        // page is gone. The result is wrapped between two decoded fragments into a
                        // script that runs on the game thread.
                        if (mGamePage != null) {
                            mGamePage.runOnGameThread(() -> {
                                cocosService.runScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + args + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            });
                        }
                    });
                } catch (Exception e) {
                }
            });
        }
    }

    @Override
    public void showAdView(JSONObject str) {
        if (mFeedAdDisplaySupport != null && str != null) {
            MainThreadHelper.runOnUiThread(() -> {
                // Repositions the already loaded feed ad from the given JSON.
                mFeedAdDisplaySupport.updatePosition(str);
            });
        }
    }

    @Override
    public void hideAdView(JSONObject str) {
        if (mFeedAdDisplaySupport != null && str != null) {
            MainThreadHelper.runOnUiThread(() -> {
                try {
                    mFeedAdDisplaySupport.showAd(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void loadAdSdk(JSONObject str, CompletionHandler args) {
        // Requires a live activity and an ad description; the AdBridge is bound to the activity
        // present at the first load.
        if (getActivity() != null && str != null) {
            MainThreadHelper.runOnUiThread(() -> {
                if (mVideoAdSupport == null) {
                    mVideoAdSupport = new AdBridge(getActivity());
                }
                try {
                    mVideoAdSupport.loadAd(str, t -> {
                        // Same return path as feed ads: the load result becomes a script run on
                        // the game thread, provided the page still exists.
                        if (mGamePage != null) {
                            mGamePage.runOnGameThread(() -> {
                                cocosService.runScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            });
                        }
                    });
                } catch (JSONException e) {
                }
            });
        }
    }

    @Override
    public void showAd(JSONObject str) {
        if (mVideoAdSupport != null && str != null) {
            MainThreadHelper.runOnUiThread(() -> {
                try {
                    mVideoAdSupport.showAd(str);
                } catch (JSONException e) {
                }
            });

        }
    }

    @Override
    public String getNetworkState(JSONObject str) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject str, CompletionHandler args) {
        // Answers synchronously with the same value getNetworkState returns.
        args.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @Override
    public void openByBrowser(JSONObject str, CompletionHandler args) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), str, args);
    }

    @Override
    public void showNoNetworkDialog(JSONObject str, CompletionHandler args) {
        MainThreadHelper.runOnUiThread(() -> {
            ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), args);
        });
    }

    @Override
    public void getLaunchStatus(JSONObject str, CompletionHandler args) {
        // The handler is not completed here; it travels inside the event posted on the default
        // EventBus.
        EventBus.getDefault().post(new LaunchStatusEvent(args));
    }

    @Override
    public void close(JSONObject str) {
        MainThreadHelper.runOnUiThread(() -> {
            // Finishing is posted to the UI thread; launch also calls this after navigation
            // arrives.
            mGamePage.getActivity().finish();
        });
    }

    @Override
    public void enableOnBackpressed(JSONObject str) {
        if (str == null) {
            return;
        }
        // A missing key defaults to false, so the flag is only turned on when the script sends it
        // explicitly.
        boolean enable = str.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadHelper.postToUiThread(() -> {
            mGamePage.enableOnBackPressed(enable);
        }, false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject str) {
        if (str == null) {
            return;
        }
        // Same rule as enableOnBackpressed: a missing key means false.
        boolean enable = str.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadHelper.postToUiThread(() -> mGamePage.callbackWhenResumAndPause(enable), false);
    }

    @Override
    public boolean isAppInstall(JSONObject str) {
        return ICocosBridgeHandle.sIsAppinstall(str);
    }

    @Override
    public void toast(JSONObject str) {
        ICocosBridgeHandle.sTosat(str);
    }

    @Override
    public void launch(JSONObject str) {
        ICocosBridgeHandle.sLaunch(str, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Closes the current game page once the router reports arrival at the target;
                // close ignores its argument, so null is passed.
                CocosInterfaceImpl.this.close((JSONObject)null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject str) {
        MainThreadHelper.runOnUiThread(() -> {
            // The previous dialog is passed in and the returned one stored, keeping a single
            // reference for hideLoading.
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, str);
        });
    }

    @Override
    public void hideLoading(JSONObject str) {
        MainThreadHelper.runOnUiThread(() -> {
            // If showLoading has not run yet, the field is still null when it is handed to
            // sHideLoading.
            ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
        });
    }

    @Override
    public String getItem(JSONObject str) {
        return ICocosBridgeHandle.sGetItem(str);
    }

    @Override
    public boolean setItem(JSONObject str) {
        return ICocosBridgeHandle.sSetItem(str);
    }

    @Override
    public void removeItem(JSONObject str) {
        ICocosBridgeHandle.sRemoveItem(str);
    }

    @Override
    public double notchHeight(JSONObject str) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject str) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject str) {
        return AppSettings.getInstance().consumeFirstLaunch();
    }

    @Override
    public void downloadApk(JSONObject str) {
        ICocosBridgeHandle.sDownloadApk(str);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject str, CompletionHandler args) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(str, args);
    }

    @Override
    public void downloadedApkFileList(JSONObject str, CompletionHandler args) {
        ICocosBridgeHandle.sDownloadApkFile(str, args);
    }

    @Override
    public String saveDateForCompress(JSONObject str) {
        return ICocosBridgeHandle.sSaveDateForCompress(str);
    }

    @Override
    public void vibrate(JSONObject str) {
        ICocosBridgeHandle.sVibrate(str);
    }

    public void track(JSONObject str) {
        // Missing keys fall back to optString's empty string and optJSONObject's null; str itself
        // must not be null.
        SensorsDataAPI.sharedInstance().track(str.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), str.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then each ad helper that was ever created is released.
        super.destroy();
        if (this.mFeedAdDisplaySupport != null) {
            this.mFeedAdDisplaySupport.destroy();
        }

        if (this.mVideoAdSupport != null) {
            this.mVideoAdSupport.release();
        }

    }
}
