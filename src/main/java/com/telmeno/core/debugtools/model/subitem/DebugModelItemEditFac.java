/*
 * Builds rows whose value text opens an edit dialog when tapped; the setting accepts or rejects
 * the entered text, and only accepted text replaces what the row shows. Two abstract bases fill in
 * the dialog texts. One takes the row title and the platform's OK label; the other takes all four
 * texts in its constructor, so its subclasses only supply the change handling.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/** Creates rows whose value is edited in a dialog; the new value goes to onChangeValue. */
public class DebugModelItemEditFac {

    /**
     * All three factory methods build the same row type; they differ only in the setting type they
     * accept.
     */
    public DebugModelItem createSettingItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem create(DebugModelItemEdit.ISettingEditAdapter setting) {
        return createSettingItem(setting);
    }

    public static DebugModelItem createJumpTestItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView valueView = new TextView(context);
            valueView.setText(setting.defaultValue());
            View row = row(context, setting.showTitle(), valueView);
            row.setOnClickListener(v -> {
                EditText input = new EditText(context);
                // Starts from the text shown, not from defaultValue(), so the dialog holds the
                // last accepted entry.
                input.setText(valueView.getText());
                // An empty or null label falls back to the platform's OK text, which is how the
                // adapter's empty string turns into OK.
                String button = setting.rightButtonShow();
                new AlertDialog.Builder(context)
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setPositiveButton(TextUtils.isEmpty(button) ? context.getString(android.R.string.ok) : button,
                                (dialog, which) -> {
                                    String value = input.getText().toString();
                                    // On false the row keeps its old text; the dialog closes
                                    // either way, so a rejected entry is lost.
                                    if (setting.onChangeValue(context, value)) {
                                        valueView.setText(value);
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            });
            return row;
        }

        public interface ISettingEdit {
            String showTitle();

            String editDialogTitleShow();

            String rightButtonShow();

            String defaultValue();

            /**
             * Returns whether the value was accepted, which decides whether the row shows it.
             */
            boolean onChangeValue(Context context, String value);
        }

        /** An ISettingEdit whose dialog takes the row's title and the platform's OK button. */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                // Empty, so the dialog falls back to the platform's OK label.
                return "";
            }
        }

        /** An ISettingEdit with its texts given up front: default value, title, dialog title, button. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String button;

            /**
             * The texts are fixed at construction; a null or empty button label also falls back to
             * OK.
             */
            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String button) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.button = button;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return button;
            }
        }
    }
}
