/*
 * Builds the general debug page. Three buttons refetch remote configuration and restart the
 * process on success, clear the primary shared preferences, and run a signed test request whose
 * reply field is toasted. Six switches keep their state in PropertiesStore under decoded keys,
 * reading it in defaultValue and writing it back in onChangeValue, so that store is the only state
 * they share with the rest of the app. Two switches store Boolean.toString text, while four
 * compare the stored text against a decoded marker and write one of two decoded values.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.RequestManager;
import unnamed.SignedRequestManager;

public class DebugMenu {
    /**
     * Decoded once, when the class is first initialised, and exposed as a public constant.
     */
    public static final String settingKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Static, so unlike DebugAdMenu it needs no activity; each call builds a new model with new
     * item instances.
     */
    public static DebugModel createDebugModel() {
        DebugModelItem updConfigMenu = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},
                new byte[]{})) {

            @Override
            public void onClick(Context context) {
                try {
                    // This toast appears before the request starts, giving feedback while the
                    // fetch is pending.
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // Only the success callback restarts the process; the error callback just
                    // toasts, so the app keeps running on its current configuration.
                    RequestManager.getInstance().fetchWithDeviceInfo(object -> {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // restart the process so the new configuration takes effect
                        ProcessPhoenix.triggerRebirth(context);
                    }, err -> {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    });
                } catch (Exception e) {
                    // Exceptions thrown by the calls inside the try block are only printed and
                    // shown to no one; errors passed to the error callback produce the toast
                    // instead.
                    e.printStackTrace();
                }
            }

        });
        DebugModelItem clearAll = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},
                new byte[]{})) {

            @Override
            public void onClick(Context context) {
                try {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // The second toast below appears only if clear2 returns without throwing; an
                    // exception skips it and is printed.
                    SharedPrefsHelper.getPrimary(AppHelper.getApplication()).clear2();
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Boolean.parseBoolean treats anything other than case-insensitive "true", including null,
        // as off. Turning the switch on writes "true", which reads back as on.
        DebugModelItem switch1 = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                String value = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return Boolean.parseBoolean(value);
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Boolean.toString(newValue));
            }

            @Override
            public boolean canClick() {
                // Returning true keeps the switch usable at all times; the same holds for every
                // switch on this page.
                return true;
            }
        });
        DebugModelItem test = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},
                new byte[]{})) {

            @Override
            public void onClick(Context context) {
                try {
                    // The success callback toasts one field of the reply, and the error callback
                    // toasts the error's message; both use the application context rather than the
                    // click context.
                    SignedRequestManager.getInstance().requestSimple(item -> {
                        String str = item.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        ToastUtils2.show(AppHelper.getApplication(), str);
                    }, err -> {
                        ToastUtils2.show(AppHelper.getApplication(), err.getMessage());
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // This switch is on only when the stored text equals a decoded marker; TextUtils.equals
        // compares null without throwing.
        DebugModelItem switch2 = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                String value = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return TextUtils.equals(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                // For the switch to read back as on after being turned on, the value saved in this
                // branch must equal the marker compared in defaultValue.
                if (newValue) {
                    PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
        // Follows the same marker pattern as the switch above, so the saved on-value and the
        // compared marker have to stay in step.
        DebugModelItem switch3 = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                String value = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return TextUtils.equals(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                // Must write the value that defaultValue compares against, or the switch reads
                // back as off on the next build.
                if (newValue) {
                    PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
        // Also follows the marker pattern: it is on only when the stored text equals a decoded
        // value.
        DebugModelItem switch4 = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                String value = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return TextUtils.equals(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                // The on-branch value and the compared marker in defaultValue must match for the
                // state to survive a rebuild.
                if (newValue) {
                    PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
        // Follows the marker pattern once more, with the same pairing rule between the saved
        // on-value and the compared marker.
        DebugModelItem switch5 = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                String value = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return TextUtils.equals(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                if (newValue) {
                    PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{},
                            new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
        // Uses the Boolean text encoding like the first switch: it stores "true" or "false" and
        // parses them back, with null reading as off.
        DebugModelItem debugToast = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                String value = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return Boolean.parseBoolean(value);
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(newValue));
            }


            @Override
            public boolean canClick() {
                return true;
            }
        });
        // The page lists items in the order appended here: the two buttons, the first switch, the
        // test button, the four marker switches, and the last switch.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .appendItem(updConfigMenu).appendItem(clearAll)
                .appendItem(switch1).appendItem(test)
                .appendItem(switch2).appendItem(switch3).appendItem(switch4)
                .appendItem(switch5)
                .appendItem(debugToast);
    }

}
