/*
 * Draws a round countdown badge with a translucent dark disc, a centred fixed label and a red ring
 * that shrinks from a full circle to nothing over the given duration. startCountdown runs a
 * ValueAnimator from 360 to 0, and each value becomes the sweep angle and triggers a redraw. When
 * the animation ends without stopCountdown having been called, the view hides itself and tells the
 * listener. Detaching from the window calls release, which cancels the animator and drops the
 * listener.
 */
package com.syvetor.main.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.vipgift.StringDecoder;

public class SplashCountTimeView extends View {
    private int viewWidth;
    private int viewHeight;
    private RectF arcRect;
    private int strokeWidth;
    private Paint arcPaint;
    private float sweepAngle;
    private ValueAnimator countDownAnimator;
    private OnCountdownListener countdownListener;
    private final String countText = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set by stopCountdown so that onAnimationEnd, which ValueAnimator.cancel also fires, does not
     * report a finish.
     */
    private boolean canceled = false;
    private TextPaint textPaint;
    private float textBaseline;
    private float textX;

    public SplashCountTimeView(Context context) {
        super(context);
        initPaints();
    }

    public SplashCountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SplashCountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        strokeWidth = SizeUtils.dp2px(2);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.dpToPxFloor(11));
        textPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // 计算文字基线
        textBaseline = viewHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        // Centres the label horizontally; for example a 100 px view and a 30 px label give x = 35.
        // The line above moves the baseline from the vertical middle by half of ascent plus
        // descent, and because ascent is negative the text ends up centred vertically.
        textX = viewWidth / 2 - textPaint.measureText(countText) / 2;

        // Insets the arc bounds by half the stroke so the ring's outer edge meets the view edge.
        // The halving is integer division, so a 5 px stroke insets by 2.
        arcRect = new RectF(strokeWidth / 2, strokeWidth / 2, viewWidth - strokeWidth / 2, viewHeight - strokeWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //还没有onSizeChange
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        canvas.save();
        float centerX = viewWidth / 2;
        float centerY = viewHeight / 2;
        // The radius is taken from the width alone, so the disc fills a square view.
        int radius = viewWidth / 2 - strokeWidth / 2;
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setStrokeWidth(0);
        arcPaint.setColor(0x4C000000);
        canvas.drawCircle(centerX, centerY, radius, arcPaint);
        canvas.drawText(countText, textX, textBaseline, textPaint);
        arcPaint.setColor(0xffff0000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        // Rotating by -90 minus the sweep makes the arc always end at 12 o'clock and extend
        // counter-clockwise by the sweep. With a sweep of 90 it covers 9 to 12 o'clock, and as the
        // value falls the ring shrinks from its start.
        canvas.rotate(-90 - sweepAngle, centerX, centerY);
        canvas.drawArc(arcRect, 0, sweepAngle, false, arcPaint);
        canvas.restore();
    }

    public void startCountdown(long duration, final OnCountdownListener countdownListener) {
        canceled = false;
        this.countdownListener = countdownListener;
        countDownAnimator = ValueAnimator.ofFloat(360, 0);
        countDownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Skipped after stopCountdown (canceled is true) and after release (the listener
                // is null).
                if (!canceled && SplashCountTimeView.this.countdownListener != null) {
                    setVisibility(View.INVISIBLE);
                    SplashCountTimeView.this.countdownListener.onCountdownFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        countDownAnimator.addUpdateListener(this::updateSweep);
        countDownAnimator.setDuration(duration);
        countDownAnimator.start();
        // The view becomes visible only once the animation has started, and stopCountdown or a
        // finished countdown hides it again.
        setVisibility(View.VISIBLE);
    }

    private void updateSweep(ValueAnimator animation) {
        sweepAngle = (float) animation.getAnimatedValue();
        invalidate();
    }

    public void stopCountdown() {
        canceled = true;
        if (countDownAnimator != null) {
            countDownAnimator.cancel();
        }
        setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    public void release() {
        if (countDownAnimator != null) {
            countDownAnimator.cancel();
        }
        countdownListener = null;
    }

    public interface OnCountdownListener {
        void onCountdownFinished();
    }
}
