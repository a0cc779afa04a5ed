// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, not served by
// any registry). The app renamed RefreshLayout into `unnamed`.
package com.scwang.smartrefresh.layout.listener;

import unnamed.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
