/*
 * A refresh header that wraps a real RefreshHeader, pinned to its bottom, and adds a second-floor
 * stage to ordinary pull-to-refresh. Every header callback is forwarded to the wrapped header.
 * onInitialized also keeps the RefreshKernel, which openTwoLevel, finishTwoLevel and the drag
 * tracking in onMoving all need, so those do nothing until the layout has initialized this header.
 * While the user drags, onMoving switches the kernel between release-to-refresh and
 * release-to-second-floor each time the pull ratio crosses floorRate.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

/**
 * “二楼”刷新头：外层是二楼的背景，里面放真正的刷新头；下拉超过 floorRate 且允许二楼时可松手进入二楼
 */
public class VipgiftTwoLevelHeaderContent extends InternalAbstract implements RefreshHeader {

    private RefreshHeader refreshHeader;
    /**
     * Null until onInitialized runs.
     */
    private RefreshKernel refreshKernel;
    private boolean enableTwoLevel = true;
    private boolean enablePullToCloseTwoLevel = true;
    private int floorDuration = 1000;
    /**
     * The cap on the stored pull ratio. setMaxRate also pulls floorRate down to it.
     */
    private float maxRate = 2.5f;
    /**
     * The pull ratio, relative to header height, at which releasing would open the second floor.
     */
    private float floorRate = 1.9f;
    /**
     * The ratio from the previous onMoving call, kept so that a crossing of floorRate can be
     * detected.
     */
    private float percent;

    public VipgiftTwoLevelHeaderContent(Context context) {
        super(context, null, 0);
    }

    public void setEnablePullToCloseTwoLevel(boolean enabled) {
        this.enablePullToCloseTwoLevel = enabled;
    }

    public boolean isEnablePullToCloseTwoLevel() {
        return enablePullToCloseTwoLevel;
    }

    public void setTopPadding(int topPadding) {
        setPadding(getPaddingLeft(), topPadding, getPaddingRight(), getPaddingBottom());
    }

    /**
     * 放入真正的刷新头，贴在底部
     */
    public void setRefreshHeader(RefreshHeader header, int width, int height) {
        // The old inner header's view is removed first so that only one inner header is present.
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        if (header != null) {
            View view = header.getView();
            // The view is detached from any other parent, because a view can have only one parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // A width of 0 or less means MATCH_PARENT, and a height of 0 or less means
            // WRAP_CONTENT.
            LayoutParams params = new LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(view, params);
        }
    }

    public void setFloorDuration(int floorDuration) {
        this.floorDuration = floorDuration;
    }

    public int getFloorDuration() {
        return floorDuration;
    }

    public void setMaxRate(float maxRate) {
        this.maxRate = maxRate;
        // Keeps floorRate at or below maxRate so the threshold stays reachable. For example,
        // setMaxRate(1.5) lowers floorRate from 1.9 to 1.5.
        if (floorRate > maxRate) {
            floorRate = maxRate;
        }
    }

    public boolean isEnableTwoLevel() {
        return enableTwoLevel;
    }

    public void setEnableTwoLevel(boolean enabled) {
        this.enableTwoLevel = enabled;
    }

    /**
     * 打开二楼
     */
    public void openTwoLevel(boolean widthOnTwoLevelListener) {
        // Does nothing before onInitialized or while the second floor is disabled.
        if (refreshKernel != null && enableTwoLevel) {
            refreshKernel.startTwoLevel(true);
        }
    }

    /**
     * 关闭二楼
     */
    public void finishTwoLevel() {
        if (refreshKernel != null) {
            refreshKernel.finishTwoLevel();
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        this.refreshKernel = kernel;
        if (refreshHeader != null) {
            refreshHeader.onInitialized(kernel, height, maxDragHeight);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (refreshHeader != null) {
            refreshHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
        if (isDragging && refreshKernel != null && enableTwoLevel) {
            // State changes only on a crossing. With floorRate 1.9, moving from 1.8 to 2.0 sets
            // ReleaseToTwoLevel, and dragging back from 2.0 to 1.7 sets ReleaseToRefresh.
            if (this.percent < floorRate && percent >= floorRate) {
                refreshKernel.setState(RefreshState.ReleaseToTwoLevel);
            } else if (this.percent >= floorRate && percent < floorRate) {
                refreshKernel.setState(RefreshState.ReleaseToRefresh);
            }
        }
        // The value is updated even when the user is not dragging and is capped at maxRate. With
        // maxRate 2.5, a pull of 3.0 is stored as 2.5, which is still at or above floorRate.
        this.percent = Math.min(percent, maxRate);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (refreshHeader != null) {
            refreshHeader.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Returns the wrapped header's finish result, or 0 when there is no inner header.
        return refreshHeader != null ? refreshHeader.onFinish(refreshLayout, success) : 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
