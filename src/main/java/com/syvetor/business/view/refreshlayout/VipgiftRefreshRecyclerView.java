/*
 * A refresh layout that wraps a RecyclerView fed by a BaseQuickAdapter. Pull-to-refresh stays with
 * the parent layout, while paging is handled by the adapter's load-more. XML attributes choose the
 * layout manager, the default empty view and the load-more view. onFinishInflate then builds and
 * adds the RecyclerView, and setAdapter pushes every stored setting into the adapter. Most setters
 * store their value in a field and apply it to the adapter only if one exists, so they work before
 * or after setAdapter. A scroll listener reports the feed position to an optional FlowNumCallback.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /**
     * Scroll listener contract: onAtTop fires when the first item is near the top or there is no
     * data, onScrolledUp fires when dy is negative, and onFlowPositionChanged fires otherwise with
     * a 1-based position and the data count.
     */
    public interface FlowNumCallback {
        void onAtTop();

        void onFlowPositionChanged(int firstVisiblePos, int totalSize);

        void onScrolledUp();
    }

    /**
     * Values of the layout_manager attribute; initAttrs matches only LINEAR_LAYOUT_MANAGER, so any
     * other value leaves mLayoutManager null until setLayoutManager is called.
     */
    private static final int GRID_LAYOUT_MANAGER = 1;
    private static final int LINEAR_LAYOUT_MANAGER = 0;

    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;

    private BaseQuickAdapter adapter;

    /**
     * Kept in fields so the header and footer empty-view flags can be applied when an adapter is
     * attached later.
     */
    private boolean isHeadAndEmptyEnable;

    private boolean isFootAndEmptyEnable;

    private EmptyView emptyView;

    private boolean isEnableRefresh = true;

    /**
     * The adapter's load-more flag, not the parent layout's; setAdapter applies it to each new
     * adapter.
     */
    private boolean isEnableLoadMore = true;

    private CustomLoadMoreView loadMoreDataView;

    private FlowNumCallback updateFlowNumCallback;

    public VipgiftRefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // The parent layout's own load-more is switched off so that only the adapter's load-more
        // handles paging; setOutsideEnableLoadMore turns the parent's back on.
        super.setEnableLoadMore(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // When the view is built in code without attributes, none of the defaults below are
        // created: mLayoutManager, emptyView and loadMoreDataView stay null until their setters
        // are called.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
        int layoutManager = typedArray.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
        boolean noMoreDataView = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
        boolean emptyView = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
        isHeadAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
        isFootAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
        String commonNoMoreHint = typedArray.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
        // All values are read before recycle, because a TypedArray must not be used after it is
        // recycled.
        typedArray.recycle();

        if (noMoreDataView) {
            //默认显示一个没有更多数据的Load More视图
            if (TextUtils.isEmpty(commonNoMoreHint)) {
                // Used when the attribute is absent or empty.
                commonNoMoreHint = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            loadMoreDataView = new CustomLoadMoreView();
            loadMoreDataView.setNoMoreDataText(commonNoMoreHint);
        }

        if (emptyView) {
            //默认显示一个空页面
            this.emptyView = new SimpleEmptyAutoColorView(getContext());
            ((SimpleEmptyAutoColorView) this.emptyView).setRefreshClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingRefresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


        switch (layoutManager) {
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(getContext());
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        // The RecyclerView is created here, after XML inflation, not in the constructor, so
        // getRecyclerView returns null and setAdapter throws until this method has run.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (updateFlowNumCallback == null) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are
                // reported; any other manager produces no callbacks.
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition == 0) {
                        View firstVisibleView = layoutManager.findViewByPosition(0);
                        if (firstVisibleView != null) {
                            // With a screen height of 1800 the threshold is 600: a first item
                            // whose top is at -400 gives 400, which is under 600, so onAtTop
                            // fires, while a top of -700 is passed to notifyFlowNum.
                            int itemTop = Math.abs(firstVisibleView.getTop());
                            // 第一个条目离顶部不足三分之一屏时视为回到顶部
                            if (itemTop < ScreenUtils2.getScreenHeight() / 3) {
                                updateFlowNumCallback.onAtTop();
                            } else {
                                notifyFlowNum(dy, updateFlowNumCallback);
                            }
                        } else {
                            notifyFlowNum(dy, updateFlowNumCallback);
                        }
                    }else {
                        notifyFlowNum(dy, updateFlowNumCallback);
                    }
                }
            }

            private void notifyFlowNum(int dy, FlowNumCallback callback) {
                // Reads adapter.getData(), so an adapter must be set before the list is scrolled
                // with a callback registered.
                if (dy < 0) {
                    // 向上滑
                    callback.onScrolledUp();
                } else {
                    // 向下滑，并且有数据
                    int dataCount = adapter.getData().size();
                    if (dataCount > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            // The +1 turns the 0-based index into a 1-based position, and min
                            // clamps it to the data count. Index 4 with 10 items reports 5 of 10,
                            // while index 12 reports 10 of 10. NO_POSITION (-1) becomes 0 and is
                            // dropped by the check below.
                            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1;
                            firstVisibleItemPosition = Math.min(firstVisibleItemPosition, dataCount);
                            if (firstVisibleItemPosition > 0) {
                                callback.onFlowPositionChanged(firstVisibleItemPosition, dataCount);
                            }
                        }
                    } else {
                        // 无信息流时回到了顶部
                        callback.onAtTop();
                    }
                }
            }
        });
        // Added before super.onFinishInflate runs, so the parent's inflation handling sees the
        // RecyclerView among its children.
        addView(recyclerView);
        super.onFinishInflate();
        // The footer is installed after the parent's inflation step.
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    public void setUpdateFlowNumCallback(FlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Before onFinishInflate the manager is only stored for later use; afterwards it is applied at
     * once and any adapter is rebound to the list.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(final LoadMoreListener loadMoreListener) {
        this.onVipgiftLoadMoreListener = loadMoreListener;
        if (adapter != null) {
            setOnLoadMoreListener(loadMoreListener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(final RefreshListener refreshListener) {
        // Wraps the caller's listener so every refresh first shows the loading panel and then
        // calls the caller.
        super.setOnVipgiftRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout swipeLayout) {
                showLoading();
                refreshListener.onRefresh(swipeLayout);
            }
        });
    }

    private void setOnLoadMoreListener(final LoadMoreListener loadMoreListener) {
        // A null listener returns early and leaves any listener already set on the adapter in
        // place.
        if (loadMoreListener == null) {
            return;
        }
        if (adapter != null) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreListener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        // After the parent finishes refreshing, the empty view switches to no data;
        // BaseQuickAdapter shows its empty view only while it has no data, so this panel appears
        // when the refresh brought nothing.
        super.finishRefresh();
        if (this.emptyView != null) {
            this.emptyView.showNoData();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Completes the adapter's paging, so an adapter must already be set; finishOutsideLoadMore
        // finishes the parent layout's load-more instead.
        adapter.loadMoreComplete();
        if (this.emptyView != null) {
            this.emptyView.showNoData();
        }
        return this;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        // Every stored setting is applied before recyclerView.setAdapter, so the list's first
        // layout already uses them.
        adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable,isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }
        //默认预加载量为 3
        this.adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    public void setHeaderAndEmptyEnable(boolean headAndEmptyEnable) {
        isHeadAndEmptyEnable = headAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderAndEmpty(headAndEmptyEnable);
        }
    }

    public void setFootAndEmptyEnable(boolean isFootAndEmptyEnable) {
        this.isFootAndEmptyEnable = isFootAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable,isFootAndEmptyEnable);
        }
    }

    public void setLoadMoreView(CustomLoadMoreView loadMoreView) {
        // Stored for setAdapter as well, so a view set before the adapter still takes effect.
        this.loadMoreDataView = loadMoreView;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreView);
        }
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }


    /**
     * 显示没有更多数据
     */
    public void showNoMoreData() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * 显示加载更多失败
     *
     * @param failureText 失败提示文字
     */
    public void showLoadMoreFail(String failureText) {
        if (loadMoreDataView != null) {
            // The text is set on the load-more view before the adapter switches to its failed
            // state, so the new text is what the footer shows.
            loadMoreDataView.setFailPromptText(failureText);
        }
        showLoadMoreFail();
    }

    /**
     * 显示加载更多失败
     */
    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }


    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enable) {
        isEnableRefresh = enable;
        super.setEnableRefresh(enable);
        return this;
    }


    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enable) {
        isEnableLoadMore = enable;
        if (adapter != null) {
            adapter.setEnableLoadMore(enable);
        }
        return this;
    }

    /**
     * Acts on the parent layout's load-more, separate from the adapter's paging.
     */
    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enable) {
        super.setEnableLoadMore(enable);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    /**
     * 显示加载中界面
     */
    public void showLoading() {
        if (this.emptyView != null) {
            this.emptyView.showLoading();
        }
    }

    public void showLoadingRefresh() {
        // Shows loading first, then calls the inherited refresh listener if one is set.
        showLoading();
        //主动刷新
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(VipgiftRefreshRecyclerView.this);
        }
    }

    public void showErrorPage(String message) {
        if (this.emptyView != null) {
            this.emptyView.showError();
        }
    }

    public void openDefaultAnimator() {
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 关闭RecyclerView 的动画
     */
    public void closeDefaultAnimator() {
        // Zero durations make adds, changes, moves and removals apply instantly; turning off
        // change animations also makes a notified item change rebind in place with no cross-fade.
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
