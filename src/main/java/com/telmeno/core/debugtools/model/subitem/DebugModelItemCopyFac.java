/*
 * Builds rows that show a setting's value and put that value on the clipboard when tapped; an
 * update listener lets outside code refresh the shown value after it changes.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Creates rows that show a value and copy it to the clipboard on a tap. */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return createItem(setting);
    }

    public DebugModelItem createItem(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;
        /**
         * Only the view from the latest createView call; the update listener refreshes that one
         * and does nothing before any view has been built.
         */
        private TextView valueView;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        public UpdateListener getUpdateListener() {
            return () -> {
                if (valueView != null) {
                    valueView.setText(setting.defaultValue());
                }
            };
        }

        @Override
        public View createView(Context context) {
            valueView = new TextView(context);
            valueView.setText(setting.defaultValue());
            View row = row(context, setting.showTitle(), valueView);
            row.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is the row's title, and its text is the value read at tap time,
                // which can differ from the shown text if no update has run.
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), setting.defaultValue()));
            });
            return row;
        }

        public interface ISettingCopy {
            String defaultValue();

            String showTitle();
        }

        public interface UpdateListener {
            void update();
        }
    }
}
