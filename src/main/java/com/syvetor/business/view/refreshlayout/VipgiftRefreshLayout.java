/*
 * A SmartRefreshLayout whose refresh and load-more callbacks receive this layout typed as
 * VipgiftRefreshLayout. Its finish and enable setters return that type, so calls can be chained.
 * Setting a listener stores it and installs a lambda on the base class that forwards to it, and
 * passing null removes the base listener as well.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 本应用的下拉刷新/加载更多布局：回调里直接拿到本布局
 */
public class VipgiftRefreshLayout extends SmartRefreshLayout {

    /**
     * Protected so that subclasses can read the listeners most recently set through the two
     * setters.
     */
    protected LoadMoreListener onVipgiftLoadMoreListener;
    protected RefreshListener onVipgiftRefreshListener;

    public VipgiftRefreshLayout(Context context) {
        super(context);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnVipgiftRefreshListener(final RefreshListener refreshListener) {
        this.onVipgiftRefreshListener = refreshListener;
        // The lambda passes this instead of the base class's layout argument, so listeners get the
        // subtype without a cast.
        setOnRefreshListener(refreshListener == null ? null : layout -> refreshListener.onRefresh(this));
    }

    public void setOnVipgiftLoadMoreListener(final LoadMoreListener loadMoreListener) {
        this.onVipgiftLoadMoreListener = loadMoreListener;
        // Works the same way as the refresh setter, so a null listener also disables forwarding
        // for load-more.
        setOnLoadMoreListener(loadMoreListener == null ? null : layout -> loadMoreListener.onLoadMore(this));
    }

    @Override
    public boolean autoRefresh() {
        return super.autoRefresh();
    }

    /**
     * Covariant overrides: each one calls the base method and returns this as VipgiftRefreshLayout
     * so chains keep the subtype.
     */
    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public VipgiftRefreshLayout setEnableRefresh(boolean enabled) {
        super.setEnableRefresh(enabled);
        return this;
    }

    @Override
    public VipgiftRefreshLayout setEnableLoadMore(boolean enabled) {
        super.setEnableLoadMore(enabled);
        return this;
    }

    /**
     * Callback types that the two setters wrap. Each one receives the layout that fired it.
     */
    public interface RefreshListener {
        void onRefresh(VipgiftRefreshLayout refreshLayout);
    }

    public interface LoadMoreListener {
        void onLoadMore(VipgiftRefreshLayout refreshLayout);
    }
}
