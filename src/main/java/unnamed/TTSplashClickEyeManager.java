/*
 * A singleton that holds one splash ad and its view so a later page can show the view as a small
 * window. startSplashClickEyeAnimation puts the stored view full size on the new page's decor view
 * and scales it to 30% toward the bottom-right corner over 300 ms. When the animation ends, it
 * moves the view at normal scale into a container sized to 30% of the decor and placed at the
 * bottom-end of splashViewContainer. clearSplashStaticData drops the held references.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏"点睛"（旧版 TTSplashAd）：开屏结束后把开屏视图缩成小窗，放进下一个页面（TTSplashUtil）。
 * 新版 CSJSplashAd 的点睛由 com.telmeno.core.adcore.ad.utils.SplashClickEyeManager 负责。
 */
public class TTSplashClickEyeManager {

    /** 缩小动画开始（时长 ms）与结束 */
    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }

    /**
     * One duration, in ms, given both to the animator and to animationStart.
     */
    private static final int ANIMATION_TIME = 300;
    /**
     * Final size ratio: on a 1080x1920 decor view the small window is 324x576 px.
     */
    private static final float CLICK_EYE_SCALE = 0.3f;
    private static final TTSplashClickEyeManager INSTANCE = new TTSplashClickEyeManager();

    /**
     * These references live as long as the singleton, until clearSplashStaticData resets them to
     * null and false.
     */
    private TTSplashAd splashAd;
    private View splashView;
    private boolean supportSplashClickEye;

    private TTSplashClickEyeManager() {
    }

    public static TTSplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** 开屏广告是否支持点睛 */
    public boolean isSupportSplashClickEye() {
        return supportSplashClickEye;
    }

    /** 开屏广告 */
    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    /** 点睛结束：清理开屏数据 */
    public void clearSplashStaticData() {
        // Call once the small window is finished so the singleton no longer references the ad or
        // its view.
        splashAd = null;
        splashView = null;
        supportSplashClickEye = false;
    }

    /**
     * 在新页面里把开屏视图缩成小窗：先放到 decorView 上做缩小动画，结束后移入 splashViewContainer 的小窗。
     *
     * @return 小窗容器；没有开屏视图时为 null
     */
    public ViewGroup startSplashClickEyeAnimation(final ViewGroup decorView, final ViewGroup splashViewContainer, final AnimationCallBack callback) {
        // If any piece is missing, the method returns null without touching any view, so callers
        // must null-check the result.
        if (decorView == null || splashViewContainer == null || splashAd == null || splashView == null) {
            return null;
        }
        final View view = splashView;
        // A view can have only one parent, so it is detached from its old parent first; otherwise
        // addView would throw IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        decorView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Created now but filled only when the animation ends; until then the returned container
        // is empty.
        final FrameLayout clickEyeContainer = new FrameLayout(decorView.getContext());
        // Placing the pivot at the decor's bottom-right corner makes the view shrink toward that
        // corner, the same corner the END|BOTTOM container sits in.
        view.setPivotX(decorView.getWidth());
        view.setPivotY(decorView.getHeight());
        view.animate().scaleX(CLICK_EYE_SCALE).scaleY(CLICK_EYE_SCALE).setDuration(ANIMATION_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (callback != null) {
                            callback.animationStart(ANIMATION_TIME);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The scale is reset to 1 and the view is instead sized by layout params
                        // to the scaled width and height, so it keeps the small size while being
                        // laid out normally.
                        decorView.removeView(view);
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        int width = (int) (decorView.getWidth() * CLICK_EYE_SCALE);
                        int height = (int) (decorView.getHeight() * CLICK_EYE_SCALE);
                        clickEyeContainer.addView(view, new FrameLayout.LayoutParams(width, height));
                        if (callback != null) {
                            callback.animationEnd();
                        }
                    }
                });
        // Added before the animation runs, so the caller gets a container that is already in
        // place.
        splashViewContainer.addView(clickEyeContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END | android.view.Gravity.BOTTOM));
        return clickEyeContainer;
    }
}
