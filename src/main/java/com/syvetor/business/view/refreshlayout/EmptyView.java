/*
 * Abstract placeholder frame with three child panels for loading, no data and error, taken from a
 * layout that a subclass supplies. The constructor inflates that layout, looks up the three panels
 * by the subclass's ids and hides them all. Each show method then makes its own panel visible and
 * hides the other two, so at most one panel shows at a time. Subclasses supply the layout and ids
 * through the four abstract getters.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.view.ViewUtils;

/**
 * 占位视图
 */
public abstract class EmptyView extends FrameLayout {

    /**
     * Protected so subclasses can restyle the panels once the superclass constructor has returned.
     */
    protected View loadingView;

    protected View noDataView;

    protected View errorView;


    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // These abstract getters are called from inside the superclass constructor, before any
        // subclass field initializers run, so overrides must return constants and must not read
        // subclass fields.
        View.inflate(getContext(), getLayoutId(), this);
        loadingView = findViewById(getLoadingViewId());
        noDataView = findViewById(getNoDataViewId());
        errorView = findViewById(getErrorViewId());
        // All three panels start gone, so nothing shows until one of the show methods is called.
        ViewUtils.setVisibility(loadingView, View.GONE);
        ViewUtils.setVisibility(noDataView, View.GONE);
        ViewUtils.setVisibility(errorView, View.GONE);
    }

    public void showLoading() {
        ViewUtils.setVisibility(loadingView, View.VISIBLE);
        ViewUtils.setVisibility(noDataView, View.GONE);
        ViewUtils.setVisibility(errorView, View.GONE);

    }

    public void showNoData() {
        ViewUtils.setVisibility(noDataView, View.VISIBLE);
        ViewUtils.setVisibility(loadingView, View.GONE);
        ViewUtils.setVisibility(errorView, View.GONE);
    }

    public void showError() {
        ViewUtils.setVisibility(errorView, View.VISIBLE);
        ViewUtils.setVisibility(loadingView, View.GONE);
        ViewUtils.setVisibility(noDataView, View.GONE);
    }

    protected abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getNoDataViewId();

    protected abstract int getErrorViewId();
}
