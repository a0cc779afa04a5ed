package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/** Wraps a toast's handler so that a toast whose window token is gone is dropped instead of crashing the app. */
public class HandlerWrapper extends Handler {
    private final Handler wrapped;

    public HandlerWrapper(Handler wrapped) {
        super(wrapped.getLooper());
        this.wrapped = wrapped;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            wrapped.handleMessage(msg);
        } catch (WindowManager.BadTokenException ignored) {
        }
    }
}
