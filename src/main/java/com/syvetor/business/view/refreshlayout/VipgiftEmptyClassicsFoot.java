/*
 * An empty load-more footer that only satisfies SmartRefreshLayout's RefreshFooter type, keeping
 * InternalAbstract's defaults and adding no views or behaviour.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 空白的加载更多底部（加载更多的提示由列表自己的 LoadMoreView 显示）
 */
public class VipgiftEmptyClassicsFoot extends InternalAbstract implements RefreshFooter {

    public VipgiftEmptyClassicsFoot(Context context) {
        super(context, null, 0);
    }
}
