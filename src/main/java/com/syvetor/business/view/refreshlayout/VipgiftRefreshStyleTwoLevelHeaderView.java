/*
 * Draws the refresh header that sits inside the two-level header: an animator group with an arrow,
 * a progress view and a status text, plus a separate second-floor preview view. Each state change
 * first hides the preview, then chooses what to show from the new RefreshState and two flags.
 * previewSecondFloor swaps the animator for the preview in the pull and release states.
 * twoLevelEnabled chooses between arrow and progress when a release is pending. The owning layout
 * sets both flags.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {

    private View animatorView;
    private View arrowView;
    private View progressView;
    private TextView statusText;
    /**
     * Set by the owning layout; it only affects the ReleaseToRefresh and ReleaseToTwoLevel
     * visuals.
     */
    private boolean twoLevelEnabled;
    /**
     * While true, the None, pull and release states show secondFloorView instead of animatorView;
     * Refreshing, RefreshReleased and Loading ignore it.
     */
    private boolean previewSecondFloor;

    private View secondFloorView;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the child views are inflated and looked up before any state
     * callback or setter touches them.
     */
    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates into this view itself; every id looked up below must exist in that layout, or
        // the field stays null and later visibility calls throw.
        inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Hidden on every transition and shown again only by the branches that want it, so moving
        // to a refresh state clears the preview without extra code.
        secondFloorView.setVisibility(GONE);
        switch (newState) {
            case None:
                // Resting state: the animator is hidden in both branches, and the preview stays
                // visible only while the flag is set.
                if (previewSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    animatorView.setVisibility(GONE);
                }
                break;
            case PullDownToRefresh:
                if (previewSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            // Both refresh phases show the progress and hide the arrow whatever the preview flag
            // says, because the preview was already hidden above.
            case Refreshing:
            case RefreshReleased:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                if (previewSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // With two-level on, the arrow is shown instead of the progress at this point;
                    // with it off, the progress stays.
                    if (twoLevelEnabled) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(VISIBLE);
                        progressView.setVisibility(GONE);
                    } else {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(VISIBLE);
                    }
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            case ReleaseToTwoLevel:
                if (previewSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // With two-level off, this state changes no text or icons and only shows the
                    // animator group.
                    if (twoLevelEnabled) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(GONE);
                    }
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            // The status text is left as the previous state set it.
            case Loading:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(VISIBLE);
                break;
        }
    }

    public void setTwoLevelEnabled(boolean twoLevelEnabled) {
        this.twoLevelEnabled = twoLevelEnabled;
    }

    /**
     * Turning the flag on swaps the views at once, so the preview appears without waiting for a
     * state change. Turning it off changes nothing visible until the next onStateChanged hides the
     * preview.
     */
    public void setPreviewSecondFloor(boolean previewSecondFloor) {
        if (previewSecondFloor) {
            animatorView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);

        }
        this.previewSecondFloor = previewSecondFloor;
    }
}
