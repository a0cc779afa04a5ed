// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshKernel, not served by any
// registry): what a header may ask of its refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.RefreshLayout;

public interface RefreshKernel {

    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);

    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    RefreshKernel startTwoLevel(boolean open);

    RefreshKernel finishTwoLevel();
}
