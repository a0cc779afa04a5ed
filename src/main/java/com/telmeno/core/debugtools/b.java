package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

/** DebugToolsLauncher under its short names: a(context), a(model), c() = show. */
public class b extends DebugToolsLauncher {

    private b(Context context) {
        super(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(DebugModel model) {
        addModel(model);
        return this;
    }

    public void c() {
        show();
    }
}
