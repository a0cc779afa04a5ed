/*
 * Runs the splash overlay. On a skip it closes after one second; otherwise it starts a 12-second
 * timeout and loads a scene ad into its container. The timeout, the countdown listener and the ad
 * callbacks all lead to dismiss, which acts only once. Outside MainActivity, dismiss hides at once
 * and posts a SplashFinishEvent. Inside MainActivity, it can fade out before hiding. Hiding
 * notifies the visibility listener and releases the ad worker. While the host holds the splash, a
 * loaded ad or an end request is parked in flags until onResume.
 */
package com.syvetor.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionManager;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ChannelFilter;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.VipGiftChecker;
import com.syvetor.main.AdPageActivity;
import com.syvetor.main.MainActivity;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;

import unnamed.LoggingAdListener;
import unnamed.MainThreadHelper;
import unnamed.SettingKeys;
import unnamed.SplashFinishEvent;

public class SplashScreen extends RelativeLayout implements SplashCountTimeView.OnCountdownListener {
    public interface SplashVisibilityListener {
        void onSplashScreenInVisible();
    }

    /**
     * This is the load timeout that createTimer uses, with a one-second tick whose onTick does
     * nothing.
     */
    private final int timeoutMillis = 12 * 1000;
    private AdWorker adWorker;

    private ViewGroup adContainer;
    private SplashVisibilityListener visibilityListener;
    private CountDownTimer timer;
    private boolean adLoaded;
    /**
     * True from the start of dismiss until hide finishes, which includes the 500 ms fade, so any
     * second trigger during the fade is ignored.
     */
    private boolean dismissing = false;
    private boolean resumed;
    private boolean pendingAdShow;
    private boolean pendingSplashEnd;
    /**
     * Set by the host. While it is true, onAdUnavailable parks the end in pendingSplashEnd, and
     * onAdLoaded parks the show in pendingAdShow unless onResume has already run. onResume clears
     * it once it acts on a parked flag.
     */
    private boolean holdSplash;
    private boolean adDisplayed;
    /**
     * Set by release, both from hide and on detach; after that, dismiss and onAdLoaded return
     * early.
     */
    private boolean destroyed = false;
    private View defaultPicView;
    private View defaultPicGreenView;
    private View sloganGreenLayout;

    public SplashScreen(Context context) {
        this(context, null);
    }

    public SplashScreen(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        boolean shouldSkipAd = shouldSkipAd();
        if (shouldSkipAd) {
            // The skip path starts no timer and loads no ad; the splash just closes after one
            // second.
            MainThreadHelper.runOnUiThreadDelayed(() -> dismissDelayed(), 1000L);
        } else {
            // The timer starts before the load, so a load that never calls back still ends the
            // splash after 12 seconds.
            startTimer();
            loadAd();
        }
    }

    private void dismissDelayed() {
        dismiss(true, true);
    }

    /**
     * If the green slogan view is absent, holdSplash is ignored and the splash ends now. Otherwise
     * a held splash waits for onResume.
     */
    private void onAdUnavailable() {
        if (sloganGreenLayout == null) {
            dismiss(true, true);
            return;
        }
        if (!holdSplash) {
            dismiss(true, true);
        } else {
            pendingSplashEnd = true;
        }
    }

    private void initViews() {
        setClickable(true); // to cache touch event
        adContainer = (ViewGroup) findViewById(R.id.sdk_container);
        defaultPicView = findViewById(R.id.iv_default_pic);
        defaultPicGreenView = findViewById(R.id.iv_default_pic_green);
        updateSlogan();
    }

    private void updateSlogan() {
        View sloganLayout = findViewById(R.id.slogan_layout);
        sloganGreenLayout = findViewById(R.id.slogan_layout_green);
        // The chosen slogan depends on ChannelFilter.isSupportedGiftDevice. The green layout is
        // null-checked here, and onAdUnavailable treats its absence as a reason to ignore
        // holdSplash.
        if (ChannelFilter.isSupportedGiftDevice()) {
            if (sloganGreenLayout != null) {
                sloganGreenLayout.setVisibility(View.VISIBLE);
            }
            sloganLayout.setVisibility(View.INVISIBLE);
        } else {
            if (sloganGreenLayout != null) {
                sloganGreenLayout.setVisibility(View.INVISIBLE);
            }
            sloganLayout.setVisibility(View.VISIBLE);
        }
    }

    private void createTimer() {
        if (timer == null) {
            // Created lazily and then reused; cancelTimer nulls it, so the next startTimer builds
            // a fresh one.
            timer = new CountDownTimer(timeoutMillis, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Fires only if neither onAdLoaded nor onAdFailed cancelled the timer first.
                    dismiss(true, true);
                    StatisticsReporter.reportSplashTimeout();
                }
            };
        }
    }

    public void setHoldSplash(boolean holdSplash) {
        this.holdSplash = holdSplash;
    }

    /**
     * A parked ad is shown, or a parked end closes the splash without a fade. With neither,
     * startTimer runs and builds a new timer if cancelTimer cleared the old one. Both casts
     * require the host context to be an Activity.
     */
    public void onResume() {
        resumed = true;
        if (pendingAdShow) {
            showAd(adWorker, ((Activity) getContext()));
            pendingAdShow = false;
            holdSplash = false;
        } else if (pendingSplashEnd) {
            pendingSplashEnd = false;
            holdSplash = false;
            dismiss(true, false);
        } else {
            startTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach, late ad callbacks can neither show an ad nor dismiss, because destroyed is
        // set.
        release(true);
    }

    /**
     * Uses the same ChannelFilter test as updateSlogan, but hides the unused picture with GONE
     * instead of INVISIBLE.
     */
    public void updateDefaultPic() {
        if (ChannelFilter.isSupportedGiftDevice()) {
            if (defaultPicGreenView != null) {
                defaultPicGreenView.setVisibility(View.VISIBLE);
            }
            defaultPicView.setVisibility(View.GONE);
        } else {
            if (defaultPicGreenView != null) {
                defaultPicGreenView.setVisibility(View.GONE);
            }
            defaultPicView.setVisibility(View.VISIBLE);
        }
    }

    private void release(boolean clearViews) {
        destroyed = true;
        if (clearViews && adContainer != null) {
            adContainer.removeAllViews();
        }
        if (adWorker != null) {
            // Nulled after destroy, so a second release (hide and then detach) does not destroy
            // the worker again.
            adWorker.destroy();
            adWorker = null;
        }
    }

    /**
     * @return 是否跳过广告
     */
    private boolean shouldSkipAd() {
        // True when AppSettings reports a first launch and ChannelFilter.isEligibleFlag is false.
        // onAdLoaded checks it again after the load.
        return AppSettings.getInstance().consumeFirstLaunch() && !ChannelFilter.isEligibleFlag();
    }

    private void dismiss(final boolean clearViews, final boolean delay) {
        // Calls are ignored after release, while a dismissal is in progress, or when the view is
        // already not visible. As a result the many triggers (timeout, countdown, ad close or
        // failure, skip) close the splash only once.
        if (destroyed || dismissing || getVisibility() != View.VISIBLE) {
            return;
        }

        dismissing = true;
        // Outside MainActivity there is no fade, clearViews is forced to true, and EventBus
        // subscribers get a SplashFinishEvent. Inside MainActivity, delay chooses between a 500 ms
        // fade to alpha 0 and an immediate hide.
        if (!(getContext() instanceof MainActivity)) {
            hide(true);
            EventBus.getDefault().post(new SplashFinishEvent());
        } else if (delay) {
            animate().setDuration(500).alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            hide(clearViews);
                        }
                    })
                    .start();
        } else {
            hide(clearViews);
        }
    }

    private void hide(boolean clearViews) {
        setVisibility(View.GONE);
        MainThreadHelper.runOnUiThread(this::notifyInvisible);
        release(clearViews);
        // Only dismissing is cleared here; destroyed stays true, so dismiss keeps ignoring later
        // calls.
        dismissing = false;
    }

    private void notifyInvisible() {
        if (null != visibilityListener) {
            visibilityListener.onSplashScreenInVisible();
        }
    }

    public void setVisibilityListener(SplashVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void onCountdownFinished() {
        dismiss(true, true);
    }

    private void loadAd() {
        // When checkVipGift(true) returns true, no ad is requested. The timeout is stopped and the
        // splash ends through onAdUnavailable, which still honours holdSplash.
        if (VipGiftChecker.checkVipGift(true)) {
            LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cancelTimer();
            onAdUnavailable();
            return;
        }

        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        params.setShouldShowTTSplashAnim(true);
        params.setAdScene(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String sceneId;
        // The scene is chosen in order: the eligible flag first, then an AdPageActivity host, and
        // otherwise the default scene.
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (ChannelFilter.isEligibleFlag()) {
            LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sceneId = SettingKeys.SPLASH_FLAGGED_SCENE;
        } else if (activity instanceof AdPageActivity) {
            sceneId = SettingKeys.SPLASH_AD_PAGE_SCENE;
        } else {
            sceneId = SettingKeys.SPLASH_DEFAULT_SCENE;
        }

        LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);

        adWorker = new AdWorker(getContext(), new SceneAdRequest(sceneId), params, new LoggingAdListener() {
            boolean clicked = false;

            @Override
            public void onAdLoaded() {
                LogUtils.logD(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The timeout is cancelled first because every branch below either shows the ad,
                // parks it, or ends the splash.
                cancelTimer();

                if (destroyed || dismissing) {
                    return;
                }

                if (shouldSkipAd()) {
                    onAdUnavailable();
                } else if (holdSplash && !resumed) {
                    pendingAdShow = true;
                } else {
                    showAd(adWorker, (Activity) getContext());
                }

                adLoaded = true;
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.logD(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                cancelTimer();
                // A load failure ends the splash the same way as having no ad, so it respects
                // holdSplash.
                onAdUnavailable();
                StatisticsReporter.reportSplashAdFailed();
            }

            @Override
            public void onAdClicked() {
                clicked = true;
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                StatisticsReporter.reportSplashAdShowed();
                VersionManager.INSTANCE.requestData(-3);
            }

            @Override
            public void onAdShowFailed() {
                LogUtils.logD(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A show failure calls dismiss directly, so holdSplash does not delay it.
                dismiss(true, true);
            }

            @Override
            public void onAdClosed() {
                finishSplash();
            }

            @Override
            public void onSkippedVideo() {
                finishSplash();
            }

            @Override
            public void onVideoFinish() {
                finishSplash();
            }

            // Closing the ad, skipping the video and finishing the video all end the splash
            // through the same faded dismiss.
            private void finishSplash() {
                LogUtils.logD(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                dismiss(true, true);
            }

            private boolean isMatchingAdSource() {
                return adWorker != null
                        && adWorker.getLoadedAdInfo() != null
                        && StringDecoder.decode(new byte[]{}, new byte[]{})
                                .equals(adWorker.getLoadedAdInfo().getSourceName());
            }
        });
        preloadAd(adWorker);
    }

    private void preloadAd(AdWorker adWorker) {
        adWorker.trackMPrepare();
        adWorker.load();
        LogUtils.logD(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        StatisticsReporter.reportSplashAdLoad();
    }

    private void showAd(AdWorker adWorker, Activity activity) {
        adWorker.trackMGet();
        adWorker.show(activity);
        LogUtils.logD(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void startTimer() {
        if (timer == null) {
            createTimer();
        }
        timer.start();
    }

    /**
     * Public, so the host can also stop the timeout. Nulling the timer means the next startTimer
     * creates a new one.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
