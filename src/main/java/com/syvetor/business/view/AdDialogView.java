/*
 * A full-screen overlay that shows a reward-style dialog: title, gold amounts, two action buttons,
 * an optional banner ad, and a close button that may be held back by a countdown. A caller
 * attaches it to an Activity with attachTo, then calls setData. setData fills every section from
 * an AdDialogBean, starts the background rotation and tag pulse, requests the banner and makes the
 * view visible. Button clicks reach the ButtonClickListener with the button's text. dismiss hides
 * the view, stops the animations and countdown ticks, and clears the banner-loaded state so a
 * later request for the same position loads again.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.MediaLoader;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

/**
 * Starts hidden after inflation. Only setData makes it visible, and it is hidden again by dismiss,
 * the close button, or a back press once closing is allowed.
 */
public class AdDialogView extends FrameLayout {

    /**
     * Built once by startPulse for the first view passed to it, then reused by later setData
     * calls.
     */
    private ObjectAnimator scaleAnimator;

    /**
     * Built lazily by startRotate. It is set back to null when a later setData turns the
     * background animation off, so the next rotation builds a fresh one.
     */
    private RotateAnimation rotateAnimation;

    private final Context context;

    private RelativeLayout layoutDialog;

    private ImageView imgBg;

    private FrameLayout bannerContainer;

    private FrameLayout bgShadow;

    private ButtonClickListener listener;

    private AdDialogBean dialogBean;

    private TextView tagView;

    private TextView btnView;

    private TextView subBtnView;

    private ImageView titleLogoView;

    private TextView titleView;

    private TextView subtitleView;

    private LinearLayout beanAndCashLayout;

    private TextView beanAndCashText;

    private LinearLayout addBeanLayout;

    private TextView addBeanText;

    private TextView countdownView;

    private View closeView;

    private RelativeLayout contentLayout;

    /**
     * True when the user may close the dialog. It controls both the close view and whether
     * handleBackPress dismisses. It is set by setCloseConfig and by the countdown handler when the
     * count reaches zero.
     */
    private boolean countdownFinished = false;

    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this frame before bindViews, because findViewById only finds the
     * inflated children. setListeners must follow bindViews, since it registers on those children.
     */
    public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        bindViews();
        setListeners();
        setVisibility(GONE);
    }

    /**
     * The add is posted to the content view's queue rather than done at once. If the content view
     * is not a ViewGroup, nothing is attached.
     */
    public void attachTo(Activity activity) {
        View viewById = activity.findViewById(android.R.id.content);
        String name = this.getClass().getName();
        if (viewById instanceof ViewGroup) {
            viewById.post(() -> attachToView(viewById, name));
        }
    }

    /**
     * The class name serves as a tag, so each content view holds at most one AdDialogView.
     * Re-attaching the same instance does nothing; a different instance already there is removed
     * first. The cast assumes any view with this tag is an AdDialogView.
     */
    private void attachToView(View viewById, String name) {
        AdDialogView findViewWithTag = (AdDialogView) viewById.findViewWithTag(name);
        if (findViewWithTag != null) {
            if (findViewWithTag == this) {
                return;
            }
            ((ViewGroup) viewById).removeView(findViewWithTag);
        }
        setTag(name);
        ((ViewGroup) viewById).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.bringToFront();
    }

    /**
     * Requests a banner only; it leaves the other content and the visibility unchanged.
     */
    public void showBanner(String adPosition) {
        loadBanner(adPosition);
    }

    /**
     * Data must be non-null. The listener replaces any earlier one. The order matters:
     * setBgAnimated may cancel the tag pulse, and setBtnTopTagText runs after it and restarts the
     * pulse. Every section is filled before show.
     */
    public void setData(AdDialogBean data, ButtonClickListener listener) {
        this.dialogBean = data;
        this.listener = listener;

        setTitleLogo(data.getTitleLogo());
        setBgAnimated(data.getTitleLogoAnim());
        setTitle(data.getTitle());
        setSubTitle(data.getSubTitle());
        setAddGold(data.getAddGold());
        setCurrentGold(data.getCurrentGold(), data.getCurrentGoldToMoney());
        setBtnTopText(data.getBtnTopText());
        setBtnTopColor(data.getBtnTopColor());
        setBtnTopTagText(data.getBtnTopTagText());
        setBtnBottomText(data.getBtnBottomText());
        loadBanner(data.getAdPosition());
        setCloseConfig(data.getCanClose(), data.getDelayCloseSecond());
        show();
    }

    /**
     * Only the countdown messages are removed. countdownFinished keeps its value until the next
     * setData sets it again through setCloseConfig. The banner workers and animation objects are
     * kept for reuse.
     */
    public void dismiss() {
        bannerLoaded = false;
        loadedBannerScene = "";
        setVisibility(GONE);
        cancelAnimations();
        countdownHandler.removeMessages(1);
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns true whenever the dialog is visible, so back is consumed even during a countdown,
     * but the dialog is dismissed only once closing is allowed. Returns false when hidden, so the
     * host handles back itself.
     */
    public boolean handleBackPress() {
        if (getVisibility() != VISIBLE) return false;
        if (countdownFinished) dismiss();
        return true;
    }

    /**
     * Cancels each animation only if it has started or is running. Both objects are kept so they
     * can be restarted.
     */
    private void cancelAnimations() {
        if (rotateAnimation != null && rotateAnimation.hasStarted()) rotateAnimation.cancel();
        if (scaleAnimator != null && scaleAnimator.isRunning()) scaleAnimator.cancel();
    }

    private void setTitleLogo(String url) {
        if (!TextUtils.isEmpty(url)) {
            MediaLoader.loadImage(context, titleLogoView, url);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    /**
     * Only value 1 shows and rotates the background. Any other value hides it and drops the
     * rotation. That path also cancels the tag pulse through cancelAnimations.
     */
    private void setBgAnimated(int anim) {
        switch (anim) {
            case 1: {
                imgBg.setVisibility(VISIBLE);
                startRotate(imgBg);
                break;
            }
            default: {
                cancelAnimations();
                if (rotateAnimation != null) {
                    imgBg.clearAnimation();
                    rotateAnimation = null;
                }
                imgBg.setVisibility(GONE);
                break;
            }
        }
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * A value of zero or less hides the row. Otherwise the text is a decoded prefix followed by
     * the number.
     */
    private void setAddGold(int addBean) {
        if (addBean > 0) {
            addBeanText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addBean);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    /**
     * Despite the parameter name, this is the current gold count. Text is the count, a decoded
     * separator, then cash plus a decoded suffix. The span starts at text.length() minus
     * formatText.length(), so only the cash-plus-suffix tail is coloured, whatever the length of
     * the leading part. A count of zero or less hides the row.
     */
    private void setCurrentGold(int addBean, String cash) {
        if (addBean > 0) {
            String bean = StringDecoder.decode(new byte[]{}, new byte[]{});
            String formatText = cash + bean;
            String text = addBean + StringDecoder.decode(new byte[]{}, new byte[]{}) + formatText;
            SpannableString spannableString = new SpannableString(text);
            // 0xFFFFEF00 is an opaque ARGB yellow.
            ForegroundColorSpan span = new ForegroundColorSpan(0xFFFFEF00);
            spannableString.setSpan(span, text.length() - formatText.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanAndCashText.setText(spannableString);
            beanAndCashLayout.setVisibility(VISIBLE);
        } else {
            beanAndCashLayout.setVisibility(GONE);
        }
    }

    private void setBtnTopText(String title) {
        if (!TextUtils.isEmpty(title)) {
            btnView.setText(title);
            btnView.setVisibility(VISIBLE);
        } else {
            btnView.setVisibility(GONE);
        }
    }

    /**
     * The pulse starts only when there is tag text to show. An empty tag just hides the view.
     */
    private void setBtnTopTagText(String title) {
        if (!TextUtils.isEmpty(title)) {
            tagView.setText(title);
            tagView.setVisibility(VISIBLE);
            startPulse(tagView);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    /**
     * An empty value keeps the previous background. If the value contains the decoded separator,
     * it is split into several colours that form a left-to-right gradient with 21dp rounded
     * corners. Otherwise it becomes a plain colour with no rounding. Color.parseColor throws
     * IllegalArgumentException on any part it cannot parse.
     */
    private void setBtnTopColor(String color) {
        if (TextUtils.isEmpty(color)) return;
        if (color.contains(StringDecoder.decode(new byte[]{-115}, new byte[]{}))) {
            String[] split = color.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] colors = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                colors[i] = Color.parseColor(split[i]);
            }
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradientDrawable.setCornerRadius((float) SizeUtils.dp2px(21));
            btnView.setBackground(gradientDrawable);
        } else {
            int parseColor = Color.parseColor(color);
            btnView.setBackgroundColor(parseColor);
        }
    }

    private void setBtnBottomText(String title) {
        if (!TextUtils.isEmpty(title)) {
            subBtnView.setText(title);
            subBtnView.setVisibility(VISIBLE);
        } else {
            subBtnView.setVisibility(GONE);
        }
    }

    /**
     * closeBtn 1 means closable. Worked cases: (1, 3) hides the close view and starts a 3-second
     * countdown; (1, 0) shows the close view at once; (0, 5) hides the close view, ignores the
     * countdown, and makes back presses never dismiss.
     */
    private void setCloseConfig(int closeBtn, int countdown) {
        countdownFinished = closeBtn == 1;
        if (countdownFinished && countdown > 0) {
            countdownFinished = false;
            showCountdown(countdown);
        }

        if (countdownFinished) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }

    /**
     * Setting a click listener on the root makes the overlay clickable, so touches on it do not
     * reach the views underneath. The close button dismisses first and then reports a decoded
     * label. The two action buttons only report their current text and leave dismissing to the
     * listener.
     */
    private void setListeners() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(btnView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        subBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(subBtnView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds the ids from layout_ad_dialog. It must run after inflation, and every setter assumes
     * these views exist.
     */
    private void bindViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);

        bgShadow = findViewById(R.id.bg_shadow);
        layoutDialog = findViewById(R.id.layout_dialog);
        imgBg = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanAndCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanAndCashText = findViewById(R.id.tv_bean_and_cash);
        btnView = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subBtnView = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanText = findViewById(R.id.tv_add_bean);
    }

    /**
     * The full value is shown immediately and the first tick arrives after 1000 ms. For example, 3
     * shows 3, then 2 and 1 on the next ticks; at the third second the count reaches zero and the
     * close view appears.
     */
    private void showCountdown(int countdown) {
        countdownSeconds = countdown;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public interface ButtonClickListener {
        void onButtonClick(String button);
    }

    private final int mode = 1;

    /**
     * Set by onAdLoaded after the banner is shown. Together with loadedBannerScene, it stops
     * repeated loads for the same position.
     */
    private boolean bannerLoaded = false;

    private String loadedBannerScene = "";

    /**
     * True from worker.load() until a loaded, failed, showed or show-failed callback. While it is
     * set, new requests for any position are ignored.
     */
    private boolean bannerLoading = false;

    /**
     * One AdWorker per ad position. Each is reused on later loads of that position, so its
     * listener and container stay the ones it was created with.
     */
    private HashMap<String, AdWorker> bannerWorkers = new HashMap<>();

    /**
     * Skipped entirely when AppSettings.alwaysFalse() returns true.
     */
    private void loadBanner(String adPosition) {
        if (AppSettings.getInstance().alwaysFalse()){
            return;
        }

        // The container is made visible before the duplicate check, so a repeat call for the
        // already-loaded position still shows the existing banner.
        if (!TextUtils.isEmpty(adPosition)) {
            bannerContainer.setVisibility(VISIBLE);
        }
        if ((this.bannerLoaded && this.loadedBannerScene.equals(adPosition)) || bannerLoading) return;

        // An empty position hides the container. This is only reached when no load is in flight
        // and no banner for an empty position is marked loaded.
        if (TextUtils.isEmpty(adPosition)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        // Old banner views are removed, and the container collapses to zero height until
        // onAdLoaded sets it back to WRAP_CONTENT on the same LayoutParams object.
        bannerContainer.removeAllViewsInLayout();

        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        layoutParams.height = 0;

        AdWorker worker = bannerWorkers.get(adPosition);
        if(worker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerContainer);
            // The context is cast to Activity, so a view built with a non-Activity context throws
            // ClassCastException here.
            worker = new AdWorker((Activity) context, new SceneAdRequest(adPosition), adWorkerParams,
                    new IAdListener() {
                        @Override
                        public void onAdLoaded() {
                            // The worker is looked up from the map by position rather than
                            // captured. It shows into bannerContainer, which was handed over
                            // through AdWorkerParams.
                            if (bannerWorkers != null && bannerWorkers.get(adPosition) != null) {
                                bannerWorkers.get(adPosition).show((Activity) context);

                                bannerLoaded = true;
                                loadedBannerScene = adPosition;

                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                                bannerLoading = false;
                            }
                            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdFailed(String s) {
                            bannerLoading = false;
                            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        }

                        @Override
                        public void onAdClicked() {
                            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdShowed() {
                            bannerLoading = false;
                            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdShowFailed() {
                            bannerLoading = false;
                            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdClosed() {
                            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onSkippedVideo() {
                            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoFinish() {
                            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onStimulateSuccess() {
                            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onRewardFinish() {
                            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });

            if (bannerWorkers != null) {
                bannerWorkers.put(adPosition, worker);
            }
        }

        // Runs for both new and reused workers. bannerLoading is set right after and is cleared by
        // the listener callbacks.
        worker.load();

        bannerLoading = true;
    }

    /**
     * Pivot type 1 with 0.5 rotates around the view's own centre. One linear turn takes 2000 ms,
     * repeats without end (-1), and starts after 10 ms. The animation is bound to the view only
     * when it is created. Later calls restart it if it has not started or has ended.
     */
    private void startRotate(View view) {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolator);
            rotateAnimation.setDuration(2000L);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10L);
            view.setAnimation(rotateAnimation);
        }
        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            rotateAnimation.start();
        }
    }

    /**
     * Repeats without end, with a 100 ms delay before the first cycle. It is restarted whenever it
     * is not running.
     */
    private void startPulse(View view) {
        if (scaleAnimator == null) {
            scaleAnimator = createPulseAnimator(view);
            scaleAnimator.setRepeatCount(-1);
            scaleAnimator.setStartDelay(100);
        }
        if (!scaleAnimator.isStarted() || !scaleAnimator.isRunning()) {
            scaleAnimator.start();
        }
    }

    /**
     * Pulsing scale animation for the button tag.
     */
    private ObjectAnimator createPulseAnimator(View view) {
        // Over each 1000 ms cycle, scale holds at 1.0 until 300 ms, grows linearly to 1.15 by 700
        // ms, and returns to 1.0 at 1000 ms. Both rotation keyframes are 0, so rotation stays
        // flat. The pivot sits on the left edge, 20dp down.
        Keyframe kf0 = Keyframe.ofFloat(0.0F, 1.0F);
        Keyframe kf1 = Keyframe.ofFloat(0.3F, 1.0F);
        kf1.setInterpolator(new LinearInterpolator());
        float scaleSize = 1.15F;
        Keyframe kf2 = Keyframe.ofFloat(0.7F, scaleSize);
        kf2.setInterpolator(new LinearInterpolator());
        Keyframe kf3 = Keyframe.ofFloat(1.0F, 1.0F);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3);
        Keyframe kfr0 = Keyframe.ofFloat(0.0F, 0.0F);
        Keyframe kfr3 = Keyframe.ofFloat(1.0f, 0.0F);
        PropertyValuesHolder roHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION, kfr0, kfr3);
        view.setPivotX(0F);
        view.setPivotY(SizeUtils.dp2px(20));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder, roHolder).setDuration(1000);
        return animator;
    }

    //倒计时的总时间
    private int countdownSeconds = 0;

    /**
     * A no-argument Handler uses the looper of the thread that builds the view. Each message 1
     * subtracts one second. At zero or below, it swaps the countdown for the close view and allows
     * closing. It reschedules only while the count is still positive.
     */
    private Handler countdownHandler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        countdownSeconds = countdownSeconds - 1;
                        if (countdownSeconds <= 0) {
                            countdownHandler.removeMessages(1);
                            countdownView.setVisibility(GONE);
                            closeView.setVisibility(VISIBLE);
                            countdownFinished = true;
                        }
                        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (countdownSeconds > 0) {
                            countdownHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    super.handleMessage(msg);
                }
            };
}
