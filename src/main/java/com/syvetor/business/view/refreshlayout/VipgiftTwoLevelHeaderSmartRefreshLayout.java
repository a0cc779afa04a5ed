/*
 * Extends SmartRefreshLayout into a pull-down header with a second floor. A
 * VipgiftTwoLevelHeaderContent wraps the VipgiftRefreshStyleTwoLevelHeaderView together with a
 * full-size background image. Sizing and listener setup are posted until the layout has been
 * measured. The listener forwards header offsets to an OnHeaderMovingListener, keeps the preview
 * flag in step with the header view, and closes the second floor 1.5 s after it opens.
 * previewSecondFloor() slides the header open by itself as a teaser and resets it 2 s after the
 * slide ends.
 */
package com.syvetor.business.view.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.DensityUtil;
import unnamed.RefreshHeader;
import unnamed.RefreshLayout;
import unnamed.SimpleMultiPurposeListener;
import unnamed.StatusBarHelper;

public class VipgiftTwoLevelHeaderSmartRefreshLayout extends SmartRefreshLayout {

    private VipgiftTwoLevelHeaderContent twoLevelHeaderContent;
    private VipgiftRefreshStyleTwoLevelHeaderView refreshHeader;
    private ImageView bgImageView;
    /**
     * Null until setBackgroundUrl is first called; after that it is never null, because a null
     * argument is stored as an empty string.
     */
    private String lastBackgroundUrl;

    /**
     * Holds a single listener that each set replaces; while it is null, no callbacks are made.
     */
    private OnHeaderMovingListener onTwoLevelMultiPurposeListener;

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context) {
        super(context);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initTwoLevelHeight();
    }

    /**
     * The header parts are built right away, so setters such as setEnableTwoLevel can be used
     * straight after construction. Everything that needs measured sizes waits for the posted
     * block.
     */
    private void initTwoLevelHeight() {
        twoLevelHeaderContent = new VipgiftTwoLevelHeaderContent(getContext());
        twoLevelHeaderContent.setEnablePullToCloseTwoLevel(false);
        refreshHeader = new VipgiftRefreshStyleTwoLevelHeaderView(getContext());
        refreshHeader.setBackgroundResource(R.color.color_00000000);
        bgImageView = new ImageView(getContext());
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        bgImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image matches the two-level content's size and starts as the default background
        // until a URL is loaded.
        twoLevelHeaderContent.addView(bgImageView);
        post(() -> {


            // The shorter side is taken as the width and the longer side as the height, so
            // orientation does not matter. A zero measurement falls back to the screen size, with
            // the main tab height taken off the screen's long side.
            int measureMinWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
            int measureMaxWidth = Math.max(getMeasuredWidth(), getMeasuredHeight());
            int screenMinWidth = Math.min(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight());
            int screenMaxWidth = Math.max(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight());
            int finalWidth = measureMinWidth > 0 ? measureMinWidth : screenMinWidth;
            int finalHeight = measureMaxWidth > 0 ? measureMaxWidth : (screenMaxWidth - getResources().getDimensionPixelSize(R.dimen.main_tab_height));
            // Scales the long side by 132/667; for example, a measured 1334 px long side gives
            // 1334*132/667 = 264 px.
            finalHeight = finalHeight * 132 / 667;

            // The top padding goes to the content and is also subtracted before the header height
            // is converted to dp. For example, 264 px with 24 px padding gives a 240 px header.
            twoLevelHeaderContent.setTopPadding(getPaddingTop());
            //关键代码 自定义二楼
            twoLevelHeaderContent.setRefreshHeader(refreshHeader, finalWidth, finalHeight);
            twoLevelHeaderContent.setFloorDuration(500);
            //可以下拉的最大比例
            twoLevelHeaderContent.setMaxRate(1.7f);


            // 阻尼
            setDragRate(0.8f);
            //刷新头高度
            setHeaderHeight(DensityUtil.pxToDp(finalHeight - getPaddingTop()));
            // 设置 mRefreshLayout的刷新头为 2楼刷新头
            setRefreshHeader(twoLevelHeaderContent);
            //回弹动画时长
            setReboundDuration(500);
            // 监听头部移动和状态变化
            setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

                // Only the offset is forwarded, on every move, whatever isDragging says.
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                    if (onTwoLevelMultiPurposeListener != null) {
                        onTwoLevelMultiPurposeListener.onHeaderMoving(offset);
                    }
                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    super.onStateChanged(refreshLayout, oldState, newState);
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + newState);
                    switch (newState) {
                        //一阶状态
                        case None:
                            break;
                        case PullDownToRefresh:
                            if (!isPreviewSecondFloor) {
                                twoLevelHeaderContent.isEnableTwoLevel();
                            }
                            break;
                        // Clears the preview flag in both this layout and the header view.
                        case TwoLevelFinish:
                            setPreviewSecondFloor(false);
                            break;
                        case ReleaseToRefresh:
                            if (!isPreviewSecondFloor) {
                                twoLevelHeaderContent.isEnableTwoLevel();
                            }
                            break;
                        case Refreshing:
                            break;
                        // A released real refresh ends any running preview.
                        case RefreshReleased:
                            twoLevelHeaderContent.isEnableTwoLevel();
                            setPreviewSecondFloor(false);
                            break;
                        case PullDownCanceled: //取消下拉 如果是二楼预览则取消掉
                            if (isPreviewSecondFloor) {
                                setPreviewSecondFloor(false);
                            } else {
                                twoLevelHeaderContent.isEnableTwoLevel();
                            }
                            break;
                        //二阶状态
                        case ReleaseToTwoLevel:
                            break;
                        // The outer listener hears of each entry into TwoLevel, and the second
                        // floor then closes by itself 1.5 s later.
                        case TwoLevel:
                            twoLevelHeaderContent.isEnableTwoLevel();
                            if (onTwoLevelMultiPurposeListener != null) {
                                onTwoLevelMultiPurposeListener.onTwoLevel();
                            }
                            postDelayed(this::finishTwoLevelDelayed, 1500);
                            break;
                    }

                }

                // Used as the postDelayed target so the delayed close goes through this layout's
                // finishTwoLevel.
                private void finishTwoLevelDelayed() {
                    finishTwoLevel();
                }
            });

        });
    }

    /**
     * True from the start of a preview slide until TwoLevelFinish, RefreshReleased, a cancelled
     * pull or the delayed reset clears it.
     */
    private boolean isPreviewSecondFloor;

    public boolean isPreviewSecondFloor() {
        return isPreviewSecondFloor;
    }

    /**
     * Private so that the flag and the header view's copy can only change together.
     */
    private void setPreviewSecondFloor(boolean isPreviewSecondFloor) {
        this.isPreviewSecondFloor = isPreviewSecondFloor;
        refreshHeader.setPreviewSecondFloor(isPreviewSecondFloor);
    }

    /**
     * Loads at immediate priority; if the load fails, the default background drawable is shown.
     */
    public void setBackgroundUrl(String backgroundUrl) {
        this.lastBackgroundUrl = backgroundUrl == null ? "" : backgroundUrl;
        if (bgImageView != null) {
            Glide.with(getContext())
                    .load(lastBackgroundUrl)
                    .priority(Priority.IMMEDIATE)
                    .error(R.drawable.business_two_level_defalut_background)
                    .into(bgImageView);
        }
    }


    public boolean isEnableTwoLevel() {
        return twoLevelHeaderContent.isEnableTwoLevel();
    }

    /**
     * Enabling reloads the last URL if one was ever set; disabling shows the default drawable. The
     * flag goes to both the content and the header view, which uses it to pick its release
     * visuals.
     */
    public void setEnableTwoLevel(boolean enabled) {
        if (enabled) {
            if(lastBackgroundUrl != null){
                setBackgroundUrl(lastBackgroundUrl);
            }
        } else {
            bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        }
        twoLevelHeaderContent.setEnableTwoLevel(enabled);
        refreshHeader.setTwoLevelEnabled(enabled);
    }

    public void openTwoLevel() {
        twoLevelHeaderContent.openTwoLevel(true);
    }

    /**
     * mFloorDuration is 0 during the call and 1000 afterwards, whatever value it held before.
     */
    public void finishTwoLevel() {
        mFloorDuration = 0;
        twoLevelHeaderContent.finishTwoLevel();
        mFloorDuration = 1000;
    }

    public void setOnHeaderMovingListener(OnHeaderMovingListener onTwoLevelMultiPurposeListener) {
        this.onTwoLevelMultiPurposeListener = onTwoLevelMultiPurposeListener;
    }

    /**
     * onHeaderMoving gets the offset on every header move; onTwoLevel fires each time the TwoLevel
     * state is entered.
     */
    public interface OnHeaderMovingListener {
        void onHeaderMoving(int offset);

        void onTwoLevel();
    }

    /**
     * Does nothing unless the layout is idle and refresh is enabled. The rest runs in a posted
     * block, which gives up if the header is missing or the vice state has changed since it was
     * set below.
     */
    public void previewSecondFloor() {
        if (mState != RefreshState.None || !isEnableRefreshOrLoadMore(mEnableRefresh)) {
            return;
        }

        Runnable runnable = () -> {
            final RefreshHeader refreshHeader = getRefreshHeader();
            if (refreshHeader == null) {
                return;
            }
            if (mViceState != RefreshState.Refreshing) {
                return;
            }
            // Cancels a running rebound so it cannot fight the preview slide; a repeated call
            // while a preview is running still does this before returning.
            if (reboundAnimator != null) {
                reboundAnimator.cancel();
            }
            if (isPreviewSecondFloor) {
                return;
            }
            setPreviewSecondFloor(true);

            int duration = 2000;
            mLastTouchX = getMeasuredWidth() / 2f;

            // The flag is already set, so this state makes the header view show the preview. The
            // slide then runs for 2 s with deceleration, from mSpinner to 1.8 header heights plus
            // the status bar; for example, a 200 px header and a 60 px status bar give 420 px.
            mKernel.setState(RefreshState.PullDownToRefresh);
            // 滑到二楼
            reboundAnimator = ValueAnimator.ofInt(mSpinner, (int) (mHeaderHeight * 1.8F + StatusBarHelper.getStatusBarHeight(getResources())));
            reboundAnimator.setDuration(duration);
            reboundAnimator.setInterpolator(new DecelerateInterpolator());
            reboundAnimator.addUpdateListener(animation -> {
                // Skips frames once the handler, header or kernel is gone, so a late frame does
                // not move the spinner.
                if (mHandler == null || getRefreshHeader() == null || mKernel == null) {
                    return;
                }
                mKernel.moveSpinner((int) animation.getAnimatedValue(), true);
            });

            // 二楼预览结束，重置状态
            reboundAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the field lets later rebounds and the next preview start from a
                    // fresh animator.
                    reboundAnimator = null;
                    if (mHandler != null) {
                        mHandler.postDelayed(this::resetPreviewState, 2000);
                    }
                }

                // Runs 2 s after the slide ends. If the preview is still active and the layout
                // sits in ReleaseToTwoLevel, the state is forced to None and the spinner animates
                // back to 0. In any other state the flag is left for the state listener to clear.
                private void resetPreviewState() {
                    if (isPreviewSecondFloor) {
                        if (mState == RefreshState.ReleaseToTwoLevel) {
                            mState = RefreshState.None;
                            animSpinner(0, 0, mReboundInterpolator, mReboundDuration);
                            setPreviewSecondFloor(false);
                        }
                    }
                }
            });
            reboundAnimator.start();
        };
        // Set before posting, so the runnable's vice-state check passes unless something changes
        // the vice state first.
        setViceState(RefreshState.Refreshing);
        post(runnable);
    }
}
