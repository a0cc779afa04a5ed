/*
 * Builds rows with a title and a switch that reports each flip to its setting.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/** Creates rows with an on/off switch. */
public class DebugModelItemSwitchFac {

    public DebugModelItem createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Switch toggle = new Switch(context);
            // Set before the listener is attached, so the starting state does not reach
            // onChangeValue.
            toggle.setChecked(setting.defaultValue());
            // A disabled switch still shows the setting's value, but the user cannot flip it.
            toggle.setEnabled(setting.canClick());
            // Each flip is passed on at once, with no confirmation step.
            toggle.setOnCheckedChangeListener((button, isOn) -> setting.onChangeValue(context, isOn));
            return row(context, setting.showTitle(), toggle);
        }

        public interface ISettingSwitch {
            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean isOn);

            String showTitle();
        }
    }
}
