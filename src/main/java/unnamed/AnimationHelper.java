/*
 * Builds stock view animations: legacy Animation sets that fade, scale or slide a view, a short
 * horizontal shake, and property-animator helpers that chain a spin into two simultaneous
 * scale-ups or step a view's layout height. Each create method returns a fresh AnimationSet that
 * the caller must start on a view, while animateText, animateHeight and shake start their own
 * animations. The three static interpolators are shared by every call of animateText. The class is
 * only used through its static methods, because its constructor throws.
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

/**
 * 动画辅助类，包含一些基本的动画
 */

public class AnimationHelper {

  private static BounceInterpolator bounceInterpolator = new BounceInterpolator();

  private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

  /**
   * A tension of 4 overshoots the end value further than the default tension of 2 before settling.
   */
  private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

  public AnimationHelper() {
    // Always throws, so no instance can be created and only the static methods are usable.
    throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  public static AnimationSet createFadeScaleIn(Context context) {
    AnimationSet set = new AnimationSet(context, null);

    AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
    // Grows from 80% to full size about the view's centre, since the pivots are half of the view's
    // own width and height.
    ScaleAnimation scaleAnim = new ScaleAnimation(0.8f, 1, 0.8f, 1,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    // Alpha ends at 100 ms while scale runs on to 150 ms, so the view is fully opaque before it
    // reaches full size.
    alphaAnim.setDuration(100);
    scaleAnim.setDuration(150);

    set.addAnimation(alphaAnim);
    set.addAnimation(scaleAnim);

    // The bounce curve is set on the set rather than on each child, so the set's timing makes the
    // growth bounce near its end.
    set.setInterpolator(new BounceInterpolator());

    return set;
  }

  public static AnimationSet createZoomIn(Context context) {
    AnimationSet set = new AnimationSet(context, null);

    AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
    // Grows from half size to full size about the view's centre.
    ScaleAnimation scaleAnim = new ScaleAnimation(0.5f, 1, 0.5f, 1,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    scaleAnim.setDuration(3000);
    // Fill-after keeps the full-size end state once the 3000 ms run finishes. Fill-before off
    // means the half-size start is not applied before the animation begins.
    scaleAnim.setFillAfter(true);
    scaleAnim.setFillBefore(false);
    scaleAnim.setInterpolator(new BounceInterpolator());
    set.addAnimation(scaleAnim);

    return set;
  }


  public static AnimationSet createFadeScaleOut(Context context) {
    AnimationSet set = new AnimationSet(context, null);

    AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
    // Mirrors createFadeScaleIn: the view fades out and shrinks to 80% about its centre.
    ScaleAnimation scaleAnim = new ScaleAnimation(1, 0.8f, 1, 0.8f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    alphaAnim.setDuration(100);
    scaleAnim.setDuration(150);

    set.addAnimation(alphaAnim);
    set.addAnimation(scaleAnim);

    // Uses the default overshoot tension of 2, unlike the shared tension-4 interpolator.
    set.setInterpolator(new OvershootInterpolator());

    return set;
  }

  public static AnimationSet createSlideInFromBottom(Context context) {
    AnimationSet set = new AnimationSet(context, null);

    // Y goes from one times the view's own height to 0, so a 200 px tall view starts 200 px below
    // its place and slides up into it over 250 ms. X stays put.
    TranslateAnimation slideInAnim = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0f);

    slideInAnim.setDuration(250);

    set.addAnimation(slideInAnim);

    return set;
  }

  public static AnimationSet createSlideOutToBottom(Context context) {
    AnimationSet set = new AnimationSet(context, null);

    // Reverse of the slide-in: Y goes from 0 to one full height, so the view slides down by its
    // own height.
    TranslateAnimation slideOutAnim = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f);

    slideOutAnim.setDuration(250);

    set.addAnimation(slideOutAnim);

    return set;
  }

  /**
   * 先播放第一个动画，然后同时播放后两个动画
   */
  public static void animateText(TextView view, AnimatorListenerAdapter listenerAdapter) {
    AnimatorSet animSet = new AnimatorSet();

    // Animates from 0 to 360 over 250 ms with an accelerating curve.
    ObjectAnimator firstAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
    firstAnim.setDuration(250);
    firstAnim.setInterpolator(accelerateInterpolator);

    ObjectAnimator secondAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
    secondAnim.setDuration(250);
    secondAnim.setInterpolator(overshootInterpolator);

    ObjectAnimator thirdAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
    thirdAnim.setDuration(250);
    thirdAnim.setInterpolator(overshootInterpolator);

    // Only the third animator carries the listener. It starts together with the second and has the
    // same 250 ms length, so its end marks the end of the whole sequence, about 500 ms after
    // start.
    thirdAnim.addListener(listenerAdapter);

    // The first animator runs alone, and once it ends the second and third start together.
    animSet.play(secondAnim).with(thirdAnim).after(firstAnim);
    animSet.start();
  }

    public static Bundle makeSceneTransitionOptions(final Activity activity, final View view, final String transitionName) {
        final List<Pair<View, String>> pairs = new ArrayList<>();

        // With a null view the pairs array is empty, so the options carry a scene transition with
        // no shared element.
        if (view != null) {
            pairs.add(Pair.create(view, transitionName));
        }

        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()])).toBundle();
    }

  /**
   * 高度改变动画
   */
  public static void animateHeight(final View view, final int height, long duration, final Animator.AnimatorListener finishListener) {
    // Captured once, so every frame interpolates from the height the view had at call time.
    final int startingHeight = view.getHeight();

    // Runs through the integers 1 to 100, which are used as a percentage, so the first frame is
    // already at 1% rather than 0.
    ValueAnimator animator = ValueAnimator.ofInt(1, 100);

    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Example: starting at 100 px with a target of 300 px, an animated value of 50 gives a
        // fraction of 0.5, and IntEvaluator returns 100 + 0.5 × 200 = 200.
        float fraction = (int) valueAnimator.getAnimatedValue() / (float) 100;

        IntEvaluator evaluator = new IntEvaluator();

        view.getLayoutParams().height = evaluator.evaluate(fraction, startingHeight, height);
        // Changing the LayoutParams height does not re-measure the view by itself, so a layout
        // pass is requested on every frame.
        view.requestLayout();
      }
    });

    if (finishListener != null) {
      animator.addListener(finishListener);
    }

    animator.setDuration(duration).start();
  }

  public static void shake(View view) {
    // Moves up to 5 px left. One run plus 3 repeats in REVERSE mode gives four 100 ms passes
    // (0→−5, −5→0, 0→−5, −5→0), ending back at the origin after 400 ms.
    TranslateAnimation shake = new TranslateAnimation(0, -5, 0, 0);

    shake.setInterpolator(new OvershootInterpolator());
    shake.setDuration(100);
    shake.setRepeatCount(3);
    shake.setRepeatMode(Animation.REVERSE);

    view.startAnimation(shake);
  }
}
