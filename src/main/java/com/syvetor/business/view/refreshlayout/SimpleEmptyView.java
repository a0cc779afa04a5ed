/*
 * Concrete empty view bound to view_simple_empty_view that adds a loading indicator and a refresh
 * button to the error state. A retry from the error page keeps the error panel on screen. There,
 * showLoading swaps the button for the indicator instead of switching to the loading panel, and
 * showError swaps them back. The button's click handler comes from setRefreshClickListener.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;

/**
 * 简单空白页
 */
public class SimpleEmptyView extends EmptyView {

    private View loadingIndicator;

    private View refreshButton;

    public SimpleEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These lookups run after EmptyView's constructor has inflated the layout, so both
        // children exist by now; if either id were absent, the field would be null and later calls
        // on it would throw.
        loadingIndicator = findViewById(R.id.loading_view);
        refreshButton = findViewById(R.id.btn_refresh);
        // All three panels get color_00000000 here; a subclass constructor that runs afterwards
        // can override these backgrounds.
        loadingView.setBackgroundResource(R.color.color_00000000);
        noDataView.setBackgroundResource(R.color.color_00000000);
        errorView.setBackgroundResource(R.color.color_00000000);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_simple_empty_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_ing;
    }

    @Override
    protected int getNoDataViewId() {
        return R.id.no_data;
    }

    @Override
    protected int getErrorViewId() {
        return R.id.error_view;
    }

    public void setRefreshClickListener(OnClickListener l) {
        refreshButton.setOnClickListener(l);
    }

    @Override
    public void showError() {
        // INVISIBLE rather than GONE keeps each view's space, so the indicator and the button can
        // take each other's place without the layout shifting.
        loadingIndicator.setVisibility(INVISIBLE);
        refreshButton.setVisibility(VISIBLE);
        super.showError();
    }

    @Override
    public void showLoading() {
        // For example, after showError a retry calls showLoading, and the error panel stays with
        // the indicator shown and the button hidden; from any other state the full loading panel
        // is shown instead.
        if (errorView.getVisibility() == VISIBLE) {
            loadingIndicator.setVisibility(VISIBLE);
            refreshButton.setVisibility(INVISIBLE);
        } else {
            super.showLoading();
        }
    }
}
