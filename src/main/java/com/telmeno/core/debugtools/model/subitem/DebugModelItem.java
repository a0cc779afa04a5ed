/*
 * Base of every row type: subclasses build their own value view and wrap it with row().
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One row of a debug page. */
public abstract class DebugModelItem {

    public abstract View createView(Context context);

    protected static LinearLayout row(Context context, String title, View value) {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(32, 16, 32, 16);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        // Zero width with weight 1 makes the title take all the width left over, which pushes the
        // value view to the row's right end.
        row.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (value != null) {
            row.addView(value);
        }
        return row;
    }
}
