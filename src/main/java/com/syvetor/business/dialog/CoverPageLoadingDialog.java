/*
 * Full-page loading dialog with a spinner and an optional caption. The layout comes from the
 * LayoutDialog constructor, and the caption and cancel rules are fixed once in this constructor.
 * show() does nothing while the host activity is missing or finishing.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 盖住整页的加载弹窗：转圈 + 文字
 */
public class CoverPageLoadingDialog extends LayoutDialog {

    private final Activity activity;

    public CoverPageLoadingDialog(Activity activity, String text, boolean cancelable, boolean canceledOnTouchOutside) {
        super(activity, R.layout.business_cover_page_loading_dialog);
        this.activity = activity;
        TextView textView = contentView.findViewById(R.id.cover_page_loading_text);
        textView.setText(text);
        // A null or empty caption removes the text view from layout (GONE, not INVISIBLE), so only
        // the spinner remains and no blank line is reserved for it.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public void show() {
        // Showing a dialog for a finishing activity would attach a window to a dying host, so the
        // call is dropped silently; callers get no signal that nothing appeared.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.show();
    }
}
