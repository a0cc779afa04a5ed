/*
 * Builds Android view animations, either returning an AnimationSet for the caller to start or
 * starting the animation itself on the given view. The fade and slide factories return their sets
 * unstarted, and the bottom-slide pair mirror each other. playStagedAnimation, animateHeightTo and
 * shake run at once on the view they are given. makeSharedElementBundle produces an activity
 * options Bundle for a scene transition rather than an animation. The accelerate and overshoot
 * interpolators kept in static fields are shared by every playStagedAnimation call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper2 {
  private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
  private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
  /**
   * Tension 4 pushes the value further past its end than the default tension of 2 used by the
   * no-argument OvershootInterpolator constructors elsewhere in this class.
   */
  private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

  /**
   * Every member is static, so construction is refused by throwing, and callers use the methods
   * directly.
   */
  public AnimationHelper2() {
    throw new UnsupportedOperationException(
        StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 创建渐显的动画。
   * 渐显分子动画1为透明度变换，动画用时100ms。
   * 子动画2为图片尺寸变换，用时150ms。
   */
  public static AnimationSet createFadeInScale(Context context) {
    long startTime = System.currentTimeMillis();
    AnimationSet animSet = new AnimationSet(context, null);

    AlphaAnimation alpha = new AlphaAnimation(0, 1f);
    // Scales from 80% to full size around the view's own centre: pivot 0.5 relative to self means
    // a 200-px-wide view grows outward from x = 100.
    ScaleAnimation scale =
        new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

    alpha.setDuration(100L);
    // The alpha child finishes at 100 ms while the scale keeps running to 150 ms, so the view is
    // fully opaque for the last 50 ms of the growth.
    scale.setDuration(150L);

    animSet.addAnimation(alpha);
    animSet.addAnimation(scale);

    // The bounce curve is set on the set as a whole; no child is given its own interpolator here.
    animSet.setInterpolator(new BounceInterpolator());

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1692871374509L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return animSet;
  }

  /**
   * Builds a 3-second bouncing scale from half size to full size about the view centre; the
   * returned set holds only the scale child.
   */
  public static AnimationSet createSlowScaleIn(Context context) {
    long startTime = System.currentTimeMillis();
    AnimationSet animSet = new AnimationSet(context, null);

    new AlphaAnimation(0, 1f);
    ScaleAnimation scale =
        new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

    scale.setDuration(3000L);
    // Fill-after holds the view at full scale once the 3000 ms run ends, and disabling fill-before
    // keeps the half-size first frame from being applied before the start.
    scale.setFillAfter(true);
    scale.setFillBefore(false);
    scale.setInterpolator(new BounceInterpolator());

    animSet.addAnimation(scale);

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1692871374509L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return animSet;
  }

  /**
   * 创建渐隐的动画。
   * 渐隐分为子动画1为透明度变换（100ms），子动画2为图片尺寸变换（150ms），并采用OvershootInterpolator插值器。
   */
  public static AnimationSet createFadeOutScale(Context context) {
    long startTime = System.currentTimeMillis();
    AnimationSet animSet = new AnimationSet(context, null);

    // Reverses createFadeInScale: opacity goes from 1 to 0 and size from 100% to 80%, again about
    // the centre.
    AlphaAnimation alpha = new AlphaAnimation(1f, 0);
    ScaleAnimation scale =
        new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

    alpha.setDuration(100L);
    scale.setDuration(150L);

    animSet.addAnimation(alpha);
    animSet.addAnimation(scale);

    // The overshoot curve runs past the end value before settling, so the shrink briefly goes
    // below 80% near the end.
    animSet.setInterpolator(new OvershootInterpolator());

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1692871374509L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return animSet;
  }

  /**
   * 底部滑动框显示动画。
   * 从自身高度的100%处滑入至0%，持续250ms。
   */
  public static AnimationSet createSlideInFromBottom(Context context) {
    long startTime = System.currentTimeMillis();
    AnimationSet animSet = new AnimationSet(context, null);

    // Y offsets are fractions of the view's own height: the view starts one full height below its
    // laid-out position (300 px for a 300-px panel) and ends at 0; X stays at 0.
    TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
    trans.setDuration(250L);

    animSet.addAnimation(trans);

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1692871374509L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return animSet;
  }

  /**
   * 底部滑动框隐藏动画。
   * 从自身高度的0%处滑出至100%，持续250ms。
   */
  public static AnimationSet createSlideOutToBottom(Context context) {
    long startTime = System.currentTimeMillis();
    AnimationSet animSet = new AnimationSet(context, null);

    // No fill-after is set, so after sliding one height down the view draws at its layout position
    // again unless the caller hides it.
    TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
    trans.setDuration(250L);

    animSet.addAnimation(trans);

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1692871374509L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return animSet;
  }

  /**
   * 两段式属性动画。
   * 先播放0至360的动画（250ms），之后同时播放两个0.2至1的动画（各250ms），监听器挂在最后一个动画上。
   */
  public static void playStagedAnimation(TextView txtView, AnimatorListenerAdapter listener) {
    long startTime = System.currentTimeMillis();
    AnimatorSet animSet = new AnimatorSet();

    // ObjectAnimator applies each value through the TextView property whose name StringDecoder
    // returns; this leading animator runs from 0 to 360 over 250 ms with acceleration.
    ObjectAnimator leadingAnimator = ObjectAnimator.ofFloat(txtView, StringDecoder.decode(new byte[] {}, new byte[] {}), 0f, 360f);
    leadingAnimator.setDuration(250);
    leadingAnimator.setInterpolator(accelerateInterpolator);
    ObjectAnimator followAnimator = ObjectAnimator.ofFloat(txtView, StringDecoder.decode(new byte[] {}, new byte[] {}), 0.2f, 1f);
    followAnimator.setDuration(250);
    followAnimator.setInterpolator(overshootInterpolator);

    // A second follow animator with the same 0.2-to-1 range carries the caller's listener, so its
    // callbacks track the follow phase and not the leading one.
    ObjectAnimator listenedFollowAnimator = ObjectAnimator.ofFloat(txtView, StringDecoder.decode(new byte[] {}, new byte[] {}), 0.2f, 1f);
    listenedFollowAnimator.setDuration(250);
    listenedFollowAnimator.setInterpolator(overshootInterpolator);
    listenedFollowAnimator.addListener(listener);

    // with() starts both follow animators together, and after() holds them until the leading one
    // ends: 250 ms lead, then 250 ms follow, about 500 ms in all.
    animSet.play(followAnimator).with(listenedFollowAnimator).after(leadingAnimator);
    animSet.start();

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1692871374509L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static Bundle makeSharedElementBundle(Activity activity, View view, String name) {
    long startTime = System.currentTimeMillis();
    List<Pair<View, String>> list = new ArrayList<Pair<View, String>>();
    // With a null view the pair array is empty, so the transition is made with no shared elements.
    if (view != null) {
      list.add(Pair.create(view, name));
    }

    // The unchecked cast is suppressed because toArray is handed a raw Pair array, since a generic
    // array can't be created directly.
    @SuppressWarnings("unchecked")
    Pair<View, String>[] pairs = list.toArray(new Pair[list.size()]);

    Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1692871374509L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return bundle;
  }

  public static void animateHeightTo(final View view, final int targetHeight, long duration, Animator.AnimatorListener listener) {
    long startTime = System.currentTimeMillis();
    // The start height is read once before animating, so each frame interpolates from the height
    // at call time; a view not yet laid out reports 0.
    final int startHeight = view.getHeight();
    // An integer 1..100 is animated and mapped to a fraction, not the height itself; start 200,
    // target 400 and value 50 give fraction 0.5 and height 200 + 0.5 × 200 = 300.
    ValueAnimator animator = ValueAnimator.ofInt(1, 100);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        long updateStartTime = System.currentTimeMillis();
        // The animated value runs from 1 to 100 and is mapped onto a fraction.
        float fraction = ((Integer) animation.getAnimatedValue()).intValue() / 100.0F;
        IntEvaluator evaluator = new IntEvaluator();
        // Writing the layout-params height and calling requestLayout each frame makes the parent
        // re-measure; the view must already have layout params, otherwise this dereferences null.
        view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, targetHeight);
        view.requestLayout();
        long updateElapsed = System.currentTimeMillis() - updateStartTime;
        if (updateElapsed > 1692871374509L) {
          System.out.println(updateElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      }
    });
    // The listener is optional; a null one is not registered.
    if (null != listener) {
      animator.addListener(listener);
    }
    animator.setDuration(duration).start();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1692871374509L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 摇头动画。
   */
  public static void shake(View view) {
    long startTime = System.currentTimeMillis();
    // Moves by -5 absolute pixels over 100 ms; repeat count 3 with REVERSE gives four passes
    // (left, back, left, back), ending at rest after about 400 ms.
    TranslateAnimation transAni = new TranslateAnimation(0, -5.0F, 0.0F, 0.0F);
    transAni.setInterpolator(new OvershootInterpolator());
    transAni.setDuration(100L);
    transAni.setRepeatCount(3);
    transAni.setRepeatMode(TranslateAnimation.REVERSE);
    view.startAnimation(transAni);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1692871374509L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
