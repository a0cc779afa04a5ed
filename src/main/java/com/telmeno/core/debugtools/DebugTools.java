/*
 * Collects debug pages in call chains and launches the panel screen with them; show() must come
 * last, since it is the call that starts the screen.
 */
package com.telmeno.core.debugtools;

import android.content.Context;
import android.content.Intent;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/** A debug panel under construction: its pages (DebugModel), shown together in DebugToolsActivity. */
public class DebugTools {
    protected final Context context;
    protected final List<DebugModel> models = new ArrayList<>();

    protected DebugTools(Context context) {
        this.context = context;
    }

    public DebugTools addModel(DebugModel model) {
        models.add(model);
        return this;
    }

    /**
     * Only adds the page; nothing is shown until show() is called.
     */
    public DebugTools show(DebugModel model) {
        return addModel(model);
    }

    public void start() {
        show();
    }

    public void show() {
        // The list is copied, so pages added after this call do not reach the screen being
        // started.
        DebugToolsActivity.pending = new ArrayList<>(models);
        context.startActivity(new Intent(context, DebugToolsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
