/*
 * Builds the debug panel in code. It takes the pages from the launcher's static pending list, or
 * from the copy it kept across a configuration change. It then lays each page's title and item
 * rows into one vertical list inside a scroll view.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/** The debug panel: each page's title (clickable where the page has an action), then its items, in a list. */
public class DebugToolsActivity extends Activity {
    static List<DebugModel> pending = new ArrayList<>();
    private List<DebugModel> models;

    /**
     * Hands the page list to the next instance after a configuration change, so a rotation keeps
     * the same pages even if pending was replaced in the meantime.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        return models;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        @SuppressWarnings("unchecked")
        List<DebugModel> retained = (List<DebugModel>) getLastNonConfigurationInstance();
        models = retained != null ? retained : new ArrayList<DebugModel>(pending);
        for (DebugModel model : models) {
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(32, 32, 32, 16);
            // Pages without an action get a plain title that does not react to taps.
            if (model.getOnClick() != null) {
                title.setOnClickListener(v -> model.getOnClick().run());
            }
            list.addView(title);
            for (DebugModelItem item : model.getItems()) {
                // Each item builds a fresh view, with this activity as its context.
                list.addView(item.createView(this));
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
