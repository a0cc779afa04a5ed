// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not served by any
// registry; 2.x has another package). A layout around one content view, with an optional header and footer view:
// pull-to-refresh / load-more are switched on/off, autoRefresh() / autoLoadMore() enter the refreshing / loading
// state and call the listener, finishRefresh() / finishLoadMore() end it; the header/footer hear each state change.
// No touch dragging: the spinner (how far the content is pulled down) moves only through the kernel / animSpinner. The app renamed the library's api types (RefreshLayout, OnRefreshListener, RefreshHeader) into
// the package `unnamed`.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import unnamed.OnRefreshListener;
import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    protected RefreshState mState = RefreshState.None;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected View mRefreshContent;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;
    protected RefreshState mViceState = RefreshState.None;
    protected int mSpinner;
    /**
     * Starts at 0, where the library defaults to 100 dp, so a header set before setHeaderHeight is
     * initialized with height 0 and moveSpinner reports a percent of 0.
     */
    protected int mHeaderHeight;
    protected float mDragRate = 0.5f;
    protected float mLastTouchX;
    protected int mReboundDuration = 300;
    protected int mFloorDuration = 1000;
    protected Interpolator mReboundInterpolator = new DecelerateInterpolator();
    protected ValueAnimator reboundAnimator;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected RefreshKernel mKernel = new RefreshKernelImpl();

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is taken, as the content; the library also picks header and footer
        // children out of the layout file, which here stay plain children.
        if (mRefreshContent == null && getChildCount() > 0) {
            mRefreshContent = getChildAt(0);
        }
    }

    public RefreshLayout setRefreshContent(View content) {
        if (mRefreshContent != null && mRefreshContent.getParent() == this) {
            removeView(mRefreshContent);
        }
        mRefreshContent = content;
        if (content != null) {
            detach(content);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null && mRefreshHeader.getView().getParent() == this) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        if (header != null) {
            View view = header.getView();
            detach(view);
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            header.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * 2.5f));
        }
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null && mRefreshFooter.getView().getParent() == this) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        if (footer != null) {
            View view = footer.getView();
            detach(view);
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        }
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    /** @param heightDp header height in dp */
    public RefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = (int) (heightDp * getResources().getDisplayMetrics().density + 0.5f);
        if (mRefreshHeader != null) {
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * 2.5f));
        }
        return this;
    }

    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    protected boolean isEnableRefreshOrLoadMore(boolean enable) {
        return enable;
    }

    protected void setViceState(RefreshState state) {
        if (mState.ordinal() >= RefreshState.Refreshing.ordinal() && mState != state) {
            return;
        }
        mViceState = state;
    }

    /** Animates the spinner to endSpinner; returns the running animator (null when already there). */
    protected ValueAnimator animSpinner(int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        if (mSpinner == endSpinner) {
            return null;
        }
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        reboundAnimator = ValueAnimator.ofInt(mSpinner, endSpinner);
        reboundAnimator.setDuration(duration);
        reboundAnimator.setStartDelay(startDelay);
        reboundAnimator.setInterpolator(interpolator);
        reboundAnimator.addUpdateListener(animation -> mKernel.moveSpinner((int) animation.getAnimatedValue(), false));
        reboundAnimator.start();
        return reboundAnimator;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        // Unlike the library, which first animates the spinner down to the header height, the
        // content is not moved here; the header is shown and the listener is called at once.
        // onStartAnimator gets the view's current height and a max drag of 0 rather than the
        // header height and its max drag.
        notifyStateChanged(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(VISIBLE);
            mRefreshHeader.onStartAnimator(this, mRefreshHeader.getView().getHeight(), 0);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            notifyStateChanged(RefreshState.RefreshFinish);
            if (mRefreshHeader != null) {
                // The delay that onFinish returns, which the library waits before the rebound, is
                // ignored and the header is hidden at once.
                mRefreshHeader.onFinish(this, true);
                mRefreshHeader.getView().setVisibility(GONE);
            }
        }
        notifyStateChanged(RefreshState.None);
        return this;
    }

    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mState != RefreshState.None) {
            return false;
        }
        notifyStateChanged(RefreshState.Loading);
        if (mRefreshFooter != null) {
            // No onStartAnimator call and no spinner move for the footer, unlike the library.
            mRefreshFooter.getView().setVisibility(VISIBLE);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            notifyStateChanged(RefreshState.LoadFinish);
            if (mRefreshFooter != null) {
                // As with the header, the returned delay is ignored and the footer is hidden at
                // once.
                mRefreshFooter.onFinish(this, true);
                mRefreshFooter.getView().setVisibility(GONE);
            }
        }
        notifyStateChanged(RefreshState.None);
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        mViceState = state;
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, old, state);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    private class RefreshKernelImpl implements RefreshKernel {

        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            notifyStateChanged(state);
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            // Negative values, which in the library pull the content up over the footer, are
            // clamped to 0, so the footer never moves here.
            mSpinner = Math.max(spinner, 0);
            if (mRefreshContent != null) {
                mRefreshContent.setTranslationY(mSpinner);
            }
            int maxDrag = (int) (mHeaderHeight * 2.5f);
            float percent = mHeaderHeight > 0 ? mSpinner * 1f / mHeaderHeight : 0f;
            if (mRefreshHeader != null) {
                mRefreshHeader.getView().setVisibility(mSpinner > 0 || mState == RefreshState.Refreshing ? VISIBLE : GONE);
                mRefreshHeader.onMoving(isDragging, percent, mSpinner, mHeaderHeight, maxDrag);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onHeaderMoving(mRefreshHeader, isDragging, percent, mSpinner, mHeaderHeight, maxDrag);
                }
            }
            if (isDragging && mState.ordinal() < RefreshState.Refreshing.ordinal()) {
                notifyStateChanged(mSpinner >= mHeaderHeight && mHeaderHeight > 0
                        ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
            return this;
        }

        @Override
        public RefreshKernel startTwoLevel(boolean open) {
            if (open) {
                notifyStateChanged(RefreshState.TwoLevelReleased);
                ValueAnimator animator = animSpinner(getMeasuredHeight(), 0, mReboundInterpolator, mFloorDuration);
                if (animator == null) {
                    notifyStateChanged(RefreshState.TwoLevel);
                } else {
                    animator.addListener(new android.animation.AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(android.animation.Animator animation) {
                            notifyStateChanged(RefreshState.TwoLevel);
                        }
                    });
                }
            } else {
                notifyStateChanged(RefreshState.None);
                animSpinner(0, 0, mReboundInterpolator, mReboundDuration);
            }
            return this;
        }

        @Override
        public RefreshKernel finishTwoLevel() {
            if (mState == RefreshState.TwoLevel || mState == RefreshState.TwoLevelReleased) {
                notifyStateChanged(RefreshState.TwoLevelFinish);
                if (mSpinner == 0 || mFloorDuration <= 0) {
                    moveSpinner(0, false);
                    notifyStateChanged(RefreshState.None);
                } else {
                    ValueAnimator animator = animSpinner(0, 0, mReboundInterpolator, mFloorDuration);
                    if (animator != null) {
                        animator.addListener(new android.animation.AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(android.animation.Animator animation) {
                                notifyStateChanged(RefreshState.None);
                            }
                        });
                    }
                }
            }
            return this;
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
