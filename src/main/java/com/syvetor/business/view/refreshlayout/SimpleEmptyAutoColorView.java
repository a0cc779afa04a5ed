/*
 * A SimpleEmptyView variant that sets backgrounds on its three panels and on the container itself.
 * The constructor replaces the panel backgrounds set by the parent with R.color.color_f6f6f6. Each
 * show method also sets the container background: color_f6f6f6 for error and no data, and
 * color_00000000 while loading.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;

/**
 * 自适应主题颜色的空白页
 */
public class SimpleEmptyAutoColorView extends SimpleEmptyView {

    public SimpleEmptyAutoColorView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleEmptyAutoColorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleEmptyAutoColorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after SimpleEmptyView's constructor has already given these three panels
        // color_00000000, so these calls replace those backgrounds.
        loadingView.setBackgroundResource(R.color.color_f6f6f6);
        noDataView.setBackgroundResource(R.color.color_f6f6f6);
        errorView.setBackgroundResource(R.color.color_f6f6f6);
    }

    @Override
    public void showError() {
        super.showError();
        setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Set even when SimpleEmptyView.showLoading keeps the error panel on screen and only swaps
        // the button for the indicator, so the container color changes in both of its branches.
        setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }

    @Override
    public void showNoData() {
        super.showNoData();
        setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
    }
}
