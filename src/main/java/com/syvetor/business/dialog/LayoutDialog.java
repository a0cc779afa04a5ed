/*
 * Dialog whose content is a layout inflated in the constructor and set as its view in onCreate, so
 * getContentView returns the view before the dialog is first shown. It records that it has stopped
 * and swallows exceptions from show and dismiss, logging a show failure only in debug builds.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppConfig;
import unnamed.ErrorLogger;

public class LayoutDialog extends Dialog {

    private boolean stopped;
    private int layoutResId;
    protected View contentView;

    public LayoutDialog(Activity act, int layoutResId) {
        this(act, R.style.customDialog, layoutResId);
    }

    public LayoutDialog(Activity context, int theme, int layoutResId) {
        super(context, theme);

        this.layoutResId = layoutResId;

        // Inflated with no parent, so the root's layout params are not resolved against one.
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    protected boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onStop() {
        // Never reset, so a dialog shown again after stopping still reports stopped.
        stopped = true;
        super.onStop();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            if (AppConfig.isDebug()) {
                ErrorLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
