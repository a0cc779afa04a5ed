/*
 * Overlays a tip bar, inflated from business_ad_tip_view, across the top of an activity's content
 * frame and removes it again. Each show replaces any bar already shown, and each of its three text
 * lines is hidden when its text is empty.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 播放广告时盖在页面顶部的提示条（提示语 + 奖励说明）
 */
public class AdTipView {

    private final Activity activity;
    private View tipView;

    public AdTipView(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param word  提示语
     * @param hint  奖励说明
     * @param extra 附加说明
     */
    public void show(String word, String hint, String extra) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Dismissing first ensures that calling show twice leaves one bar instead of two stacked
        // bars.
        dismiss();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // The view is inflated without attaching it, so it can be added with top-gravity
        // full-width parameters.
        tipView = activity.getLayoutInflater().inflate(R.layout.business_ad_tip_view, content, false);
        setText(R.id.ad_tip_word, word);
        setText(R.id.ad_tip_hint, hint);
        setText(R.id.ad_tip_extra, extra);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(tipView, params);
    }

    /**
     * This relies on tipView having just been inflated, because it is called only from show.
     */
    private void setText(int id, String text) {
        TextView textView = tipView.findViewById(id);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void dismiss() {
        // The parent check covers a bar that was already removed elsewhere, and tipView is cleared
        // in either case.
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }
}
