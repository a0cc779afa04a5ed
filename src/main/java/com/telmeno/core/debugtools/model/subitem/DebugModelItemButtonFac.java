/*
 * Wraps a button description into a row that has only a title; a tap on the row calls the button's
 * onClick with the context the row was built with.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;

/** Creates rows that run an action on a tap, or open a sub-page. */
public class DebugModelItemButtonFac {

    public DebugModelItem createItem(MISettingButton button) {
        return new DebugModelItem() {
            @Override
            public View createView(Context context) {
                View row = row(context, button.title, null);
                row.setOnClickListener(v -> button.onClick(context));
                return row;
            }
        };
    }

    /**
     * The title is read once, when the row is built.
     */
    public abstract static class MISettingButton {
        final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public abstract void onClick(Context context);
    }

    /**
     * On a tap, opens the given page as a panel of its own, through a new launcher and a new panel
     * screen.
     */
    public static class MISettingButton2 extends MISettingButton {
        private final DebugModel page;

        public MISettingButton2(String title, DebugModel page) {
            super(title);
            this.page = page;
        }

        @Override
        public void onClick(Context context) {
            DebugToolsLauncher.create(context).addModel(page).show();
        }
    }
}
