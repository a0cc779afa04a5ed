/*
 * Non-cancelable loading dialog that shows either a default spinner or an image loaded from a URL
 * with Glide, as chosen by setImageUrl. show() ignores repeated or late calls.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * 加载中弹窗：可指定一张加载图（网址），可设置能否取消
 */
public class LoadingV2Dialog extends LayoutDialog {

    private final Activity activity;
    private final ImageView loadingImage;
    private final View progress;

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.layout.business_loading_v2_dialog);
        this.activity = activity;
        loadingImage = contentView.findViewById(R.id.loading_v2_image);
        progress = contentView.findViewById(R.id.loading_v2_progress);
        // Neither back nor an outside tap closes it, so the code that opened it must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 加载图的网址，为空时显示默认的转圈
     */
    public void setImageUrl(String imageUrl) {
        // Null or empty means the default: the image view is hidden and the spinner is shown
        // instead, with no Glide request made.
        if (TextUtils.isEmpty(imageUrl)) {
            loadingImage.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            return;
        }
        progress.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        // Glide refuses to start a load for a destroyed activity, so the image is only requested
        // while the host is alive; otherwise the image view stays visible but empty.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).load(imageUrl).into(loadingImage);
        }
    }

    @Override
    public void show() {
        // The isShowing check makes repeated show() calls harmless when several loads overlap.
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        super.show();
    }
}
