package com.syvetor.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.syvetor.business.R;

/** A dialog that slides/fades in and out (style AnimationDialog): content from getLayoutResource(), set up in init(). */
public abstract class AnimationDialog extends Dialog {

    public AnimationDialog(Context context) {
        super(context, R.style.AnimationDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        init();
    }

    protected abstract int getLayoutResource();

    /** Called once the content view is set: find the views and hook up the listeners. */
    protected abstract void init();
}
