/*
 * Builds rows that show a setting's current value and offer its choices in a list dialog on a tap.
 * The chosen ExpandItem goes to the setting, and the row then reads the value text again.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/** Creates rows whose value is chosen from a list of ExpandItems. */
public class DebugModelItemChangeFac {

    public <T> DebugModelItem createItem(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {
        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView valueView = new TextView(context);
            valueView.setText(setting.defaultChange());
            View row = row(context, setting.showTitle(), valueView);
            row.setOnClickListener(v -> {
                // Choices are fetched again on each tap, so a setting can change them between
                // taps; an empty list gives a dialog with no entries.
                List<ExpandItem<T>> choices = setting.defaultValue();
                String[] titles = new String[choices.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = choices.get(i).showTitle();
                }
                new AlertDialog.Builder(context)
                        .setTitle(setting.changePageTitle())
                        .setItems(titles, (dialog, which) -> {
                            // which is the tapped position and matches choices, because titles was
                            // filled in the same order: tapping the second title gives which 1 and
                            // choices.get(1).
                            setting.onChangeValue(context, choices.get(which));
                            // Read again rather than set from the choice title, since the setting
                            // decides what text its new value shows.
                            valueView.setText(setting.defaultChange());
                        })
                        .show();
            });
            return row;
        }

        public interface ISettingChange<T> {
            String showTitle();

            /** The title of the choice dialog; the row's own title where the setting gives none. */
            default String changePageTitle() {
                return showTitle();
            }

            String defaultChange();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);
        }
    }
}
