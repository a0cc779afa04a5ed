/*
 * A pull-to-refresh header that shows a Lottie animation and a status label, both driven by the
 * refresh layout's callbacks. While the pull is short of full height, onMoving sets the
 * animation's progress to the pull fraction. Once the pull reaches full height, the asset is
 * loaded and played. The animating flag is the state shared by onMoving and onFinish: it makes
 * loading and playback happen only when the pull crosses between the two phases. onStateChanged
 * sets the label text for three of the refresh states.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {
    private LottieAnimationView animationView;
    private TextView statusText;

    /**
     * True once the pull has reached full height and playback has started; it stops setAnimation
     * and playAnimation from running again on every later move event.
     */
    private boolean animating = false;

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates into this view itself, so both ids below are looked up among this header's own
        // children; if either id is missing, findViewById returns null and the next statements
        // throw.
        View.inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);

        animationView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = findViewById(R.id.tv_status);
        // Lottie reports asset load or parse failures to this listener, so a failed load is only
        // printed here.
        animationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                result.printStackTrace();
            }
        });
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        super.onMoving(isDragging, percent, offset, headerHeight, extendHeight);
        // setProgress maps 0..1 onto the animation, so a percent of 0.4 shows the frame 40 percent
        // of the way through; at 1.0 or more the else branch runs instead.
        if (percent < 1) {
            // When playback started on an earlier full pull and the user drags back below full
            // height, the running animation is stopped and the asset reloaded, so progress can be
            // set again on a stopped composition.
            if (animating) {
                animationView.cancelAnimation();
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            animating = false;
            animationView.setProgress(percent);
        } else {
            // Only the first move event at or past full height loads and starts playback; later
            // events with percent at or above 1 leave it running.
            if (!animating) {
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                animationView.playAnimation();
            }
            animating = true;
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        super.onStartAnimator(layout, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Clears the label, stops and reloads the animation and resets animating, so the next pull
        // sets progress from the start again instead of resuming playback.
        statusText.setText("");
        animationView.cancelAnimation();
        animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        animating = false;
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Only these three states set the label; any other state leaves the previous text in
        // place.
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
        }
    }

}
