/*
 * Public entry for building a debug panel; each of the three factory methods builds a new
 * launcher, and none returns a shared one.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

/** Entry of the debug panel: create / getInstance / with(context), then addModel(..) and show(). */
public class DebugToolsLauncher extends DebugTools {

    protected DebugToolsLauncher(Context context) {
        super(context);
    }

    public static DebugToolsLauncher create(Context context) {
        return new DebugToolsLauncher(context);
    }

    public static DebugToolsLauncher getInstance(Context context) {
        return create(context);
    }

    public static DebugToolsLauncher with(Context context) {
        return create(context);
    }

    /**
     * Narrows the return type so that chained calls keep the launcher type.
     */
    @Override
    public DebugToolsLauncher addModel(DebugModel model) {
        super.addModel(model);
        return this;
    }
}
