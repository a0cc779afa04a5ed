/*
 * Shows a game loading bar made of a looping stripe animation, a one-shot mask sweep and rotating
 * tip text. Everything starts in onFinishInflate, so it runs when the view is inflated from XML.
 * Hiding the view, detaching it or calling stopLoading stops the tip ticker, and hiding or
 * stopLoading also clears the animations. stopLoading records how long the load took, and that
 * time becomes the mask sweep's duration on the next load, so the sweep tracks the real loading
 * time.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MainThreadHelper;

public class GameLoadingProgressBar extends FrameLayout {
    private String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Mask sweep duration in milliseconds, used when no earlier load time has been stored.
     */
    private final long defaultDuration = 10000;

    private TextView loadingText;
    private View progressContent;
    private View progressMask;
    private TranslateAnimation contentAnimation;
    private TranslateAnimation maskAnimation;

    private List<String> tips = new ArrayList<>();
    private int tipIndex = 0;

    private Runnable tipRunnable;
    /**
     * Cleared on stop so that the ticker stops reposting itself.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    private long startTime;

    public GameLoadingProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public GameLoadingProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startContentAnimation();
        startMaskAnimation();
        startTipTicker();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        progressContent = rootView.findViewById(R.id.progress_content_v);
        progressMask = rootView.findViewById(R.id.progress_content_mask_v);
        loadingText = rootView.findViewById(R.id.loading_tv);

        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void startTipTicker() {
        if (tipRunnable == null) {
            tipRunnable = () -> showNextTip();
        }
        running.set(true);
        MainThreadHelper.post(tipRunnable);
    }

    /**
     * Shows a new tip every 500 ms while running; with four tips, index 4 wraps back to 0. A tip
     * already posted when running is cleared still runs once, then posts nothing further.
     */
    private void showNextTip() {
        if (tipIndex > tips.size() - 1) {
            tipIndex = 0;
        }
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(tips.get(tipIndex));
        tipIndex = tipIndex + 1;
        if (running.get()) {
            MainThreadHelper.postDelayed(tipRunnable, 500L);
        }
    }

    private void startContentAnimation() {
        // Slides the stripes right by half their own width every 2 s, then jumps back to the start
        // and repeats without end.
        if (contentAnimation == null) {
            contentAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

            contentAnimation.setRepeatCount(-1);//-1 or Animation.INFINITE
            contentAnimation.setInterpolator(new LinearInterpolator());
            contentAnimation.setRepeatMode(Animation.RESTART);
            contentAnimation.setDuration(2000);
        }
        progressContent.startAnimation(contentAnimation);
    }

    private void startMaskAnimation() {
        // Moves the mask right by its full width once, and fillAfter keeps it at the end position.
        // The duration is read only the first time, because the animation is cached for this view
        // instance.
        if (maskAnimation == null) {
            maskAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

            maskAnimation.setRepeatCount(0);
            maskAnimation.setFillAfter(true);
            maskAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            maskAnimation.setDuration(loadDuration());
        }

        progressMask.startAnimation(maskAnimation);
        // Marks the start of the load for saveElapsedTime; it stays 0 until this runs.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only hiding is handled; becoming visible again does not restart the animations or the
        // ticker here.
        if ((visibility == View.GONE || visibility == View.INVISIBLE)) {
            progressContent.clearAnimation();
            progressMask.clearAnimation();
            markStopped();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticker so it does not keep posting work for a detached view.
        markStopped();
    }

    public void stopLoading() {
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        saveElapsedTime();
        progressContent.clearAnimation();
        progressMask.clearAnimation();
        markStopped();
    }

    private void markStopped() {
        running.set(false);
    }

    private void saveElapsedTime() {
        long elapsedTime = System.currentTimeMillis() - startTime;
        // Loads under 2000 ms, or a stop before the mask ever started, are not stored, so the
        // previous duration stays. Example: stopping after 6500 ms stores 6500, and the next mask
        // sweep lasts 6.5 s.
        if (elapsedTime < 2000 || startTime <= 0) {
            return;
        }
        MMKV kv = MMKV.defaultMMKV();
        if (kv != null) {
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime);
            kv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedTime);
        }
    }

    private long loadDuration() {
        // Returns the stored load time, or 10000 ms when nothing is stored or MMKV is unavailable.
        MMKV kv = MMKV.defaultMMKV();
        if (kv != null) {
            long cache = kv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDuration);
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cache);
            return cache;
        } else {
            return defaultDuration;
        }
    }
}
