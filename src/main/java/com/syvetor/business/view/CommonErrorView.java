/*
 * A view that fills its area, inflated from business_common_error_view into itself, and switches
 * between an error layout with a retry button and a loading layout. show and showLoading each make
 * the whole view visible with exactly one inner layout showing. hide sets the whole view to GONE.
 * The retry listener can be set or replaced at any time.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syvetor.business.R;

/**
 * 加载失败时显示的视图：重试按钮，点重试后可切换为加载中
 */
public class CommonErrorView extends FrameLayout {

    private View errorLayout;
    private View loadingLayout;
    private View retryButton;
    private OnClickListener retryClickListener;

    public CommonErrorView(Context context) {
        super(context);
        init(context);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.business_common_error_view, this, true);
        errorLayout = findViewById(R.id.common_error_layout);
        loadingLayout = findViewById(R.id.common_error_loading);
        retryButton = findViewById(R.id.common_error_retry);
        // The lambda reads the field at click time, so the listener can be set after construction.
        // While it is null, clicks do nothing.
        retryButton.setOnClickListener(v -> {
            if (retryClickListener != null) {
                retryClickListener.onClick(v);
            }
        });
        // A clickable view consumes touches, so touches on the error view do not reach views
        // underneath it.
        setClickable(true);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.retryClickListener = listener;
    }

    /**
     * 显示错误页
     */
    public void show() {
        // ViewUtils ignores null views and unchanged visibility, so repeated calls are harmless.
        ViewUtils.show(errorLayout);
        ViewUtils.hide(loadingLayout);
        ViewUtils.show(this);
    }

    /**
     * 隐藏整个视图
     */
    public void hide() {
        ViewUtils.hide(this);
    }

    /**
     * 重试中：显示加载中
     */
    public void showLoading() {
        // Retrying hides the error layout and shows the loading one without hiding the view
        // itself.
        ViewUtils.hide(errorLayout);
        ViewUtils.show(loadingLayout);
        ViewUtils.show(this);
    }
}
