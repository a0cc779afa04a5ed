// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener, not served by
// any registry): hears the header moving and every state change. The app renamed RefreshHeader/RefreshLayout into
// `unnamed`.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

public interface OnMultiPurposeListener {

    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
