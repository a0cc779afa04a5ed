/*
 * Builds the debug menu as a DebugModel of ten items, each backed by an anonymous callback that
 * the debug-tools factories call for titles, current values and user changes. List items
 * (DebugModelItemChangeFac) offer fixed options, and edit items (DebugModelItemEditFac) take typed
 * text, validate it and persist it to PropertiesStore, AppSettings or the host in PropertyStore.
 * Several edits go through writeToDebugFile, which saves the value, rewrites one prefixed line in
 * a file on external storage and may send a signed request. After such a change the item clears
 * shared preferences, shows a toast and restarts the process two seconds later, so the app comes
 * back up reading the changed values.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.PropertyStore;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelUtils;
import unnamed.MainThreadHelper;
import unnamed.SettingKeys;
import unnamed.SignedRequestManager;
import unnamed.TokenCodec;

/**
 * 负责生成调试菜单
 */

public class DebugSettingsPanel {

    /**
     * Builds every item first and then chains them into one model. The device id is read once
     * here, so the three items seeded with it keep that value for as long as the menu lives. The
     * activity is captured by the callbacks for clearing preferences, toasts and the restart.
     */
    public static DebugModel createDebugModel(Activity activity) {
        // The environment (host) switch comes from createEnvironmentItem and is appended first.
        DebugModelItem environmentItem = createEnvironmentItem(activity);//环境切换
        // List item with three integer options; the chosen option's data value selects what
        // onChangeValue writes to the debug file.
        DebugModelItem debugScreenActivitySwitchItem = new DebugModelItemChangeFac().createItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {

                // Reads a stored string, defaulting to "", and maps it to one of three labels. The
                // outer check needs the first marker; only then is the second marker tested. A
                // null value or a missing first marker falls through to the last label.
                String target = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

                if (target != null && target.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (target.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                } else {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }

            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                // Options are built fresh on each call, with data values 0, 1 and 2 matching the
                // cases of the switch below.
                List<ExpandItem<Integer>> list = new ArrayList<>();
                list.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 0;
                    }
                });
                list.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 1;
                    }
                });
                list.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 2;
                    }
                });

                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> integerExpandItem) {
                // Case 0 clears the debug line by passing "". Cases 1 and 2 both start with the
                // secure setting value and differ only in the decoded suffix. There is no default
                // branch, so any other value writes nothing but still clears preferences and
                // restarts.
                switch (integerExpandItem.data()) {
                    case 0:
                        writeToDebugFile("");
                        break;
                    case 1:
                        writeToDebugFile(SystemInfoUtils.getSecureSettingValue(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        writeToDebugFile(SystemInfoUtils.getSecureSettingValue(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                }

                // Preferences are cleared before the delayed restart, so the next process starts
                // without the old cached state.
                SharedPrefsHelper.clear(activity);//清除

                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                // The toast is shown at once and the restart runs 2000 ms later on the main
                // thread. The analytics agent is told the process is ending before ProcessPhoenix
                // relaunches it.
                MainThreadHelper.postDelayed(() -> {

                    MobclickAgent.onKillProcess(activity.getApplicationContext());//友盟统计
                    ProcessPhoenix.triggerRebirth(activity);

                }, 2000L);
            }
        });

        // Edit item for one numeric PropertiesStore entry; defaultValue returns null when the
        // entry was never saved.
        DebugModelItem refreshDudingItem = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }

            @Override
            public boolean onChangeValue(Context context, String data) {

                // Empty input skips the number check and is saved as-is, which blanks the entry.
                // Non-empty input must parse as an int: "12a" shows a toast and returns false
                // without saving. The parsed number is discarded, so "007" is stored as typed.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        Integer.parseInt(data);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }

                PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

                return true;
            }
        });

        // Seeded with getStoredValue(), so an unset value shows as "". It uses the same integer
        // check as the item above and saves through putStoredValue.
        DebugModelItem testEnvironmentItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getStoredValue(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String data) {

                if (!TextUtils.isEmpty(data)) {
                    try {
                        Integer.parseInt(data);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }

                putStoredValue(data);
                return true;
            }
        });

        // The device id, or a saved one, is shared by the next three items: as a checksum for the
        // first and unchanged for the other two.
        String tagName = NetRequestParams.getDeviceIdOrSaved(AppHelper.getContext());
        DebugModelItem tagNameItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(TokenCodec.buildChecksum(tagName), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String data) {
                // TokenCodec turns the input into the value to write. An empty result is rejected
                // with a toast before anything is written, cleared or restarted.
                String _data = TokenCodec.buildTimestampCode(data);
                if (TextUtils.isEmpty(_data)) {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                writeToDebugFile(_data);

                SharedPrefsHelper.clear(activity);//清除

                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThreadHelper.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());//友盟统计
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
                return false;
            }
        });

        DebugModelItem encryptWhiteEdListItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(tagName, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String data) {
                // Input equal to the decoded sentinel becomes "", which clears the debug line. Any
                // other input, including empty, is written as typed before the clear-and-restart
                // sequence.
                writeToDebugFile(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data) ? "" : data);

                SharedPrefsHelper.clear(activity);

                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThreadHelper.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());//友盟统计
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);

                return false;
            }
        });

        DebugModelItem writeRepostDataItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(tagName, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String data) {
                // There are three outcomes: the sentinel becomes "", empty input becomes the
                // current epoch milliseconds, and anything else is written unchanged. The sentinel
                // is tested first, so it never gets a timestamp.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data)) {
                    data = "";
                } else if (TextUtils.isEmpty(data)//写时间戳。
                        ) {

                    data = String.valueOf(System.currentTimeMillis());
                }

                writeToDebugFile(data);
                SharedPrefsHelper.clear(activity);

                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThreadHelper.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());//友盟统计
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);

                return false;
            }
        });

        // Shows the channel reported by ChannelUtils. Non-empty input is saved to PropertiesStore,
        // with the sentinel stored as "". Empty input returns false and saves nothing, and no
        // restart follows.
        DebugModelItem channelItem = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String defaultValue() {
                return ChannelUtils.getChannel(AppHelper.getContext());
            }

            @Override
            public boolean onChangeValue(Context context, String data) {
                if (!TextUtils.isEmpty(data)) {
                    String value = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data) ? "" : data;
                    PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Backed by AppSettings rather than PropertiesStore. The int is shown as a string and the
        // input is parsed back, so "42" is stored as 42. Empty input returns false. Its toasts use
        // the application context, not the dialog's context.
        DebugModelItem intSettingItem = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String defaultValue() {
                return "" + AppSettings.getInstance().getStoredInt();
            }

            @Override
            public boolean onChangeValue(Context context, String data) {
                if (!TextUtils.isEmpty(data)) {
                    int value;
                    try {
                        value = Integer.parseInt(data);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    AppSettings.getInstance().setStoredInt(value);
                    ToastUtils2.show(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Shows "0" when the entry is missing. The entry is saved as String.valueOf of the parsed
        // int, so "007" is stored as "7", unlike the earlier numeric edit that keeps the raw text.
        DebugModelItem numberSettingItem = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String defaultValue() {
                return PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
            }

            @Override
            public boolean onChangeValue(Context context, String data) {
                if (!TextUtils.isEmpty(data)) {
                    int value;
                    try {
                        value = Integer.parseInt(data);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(value));
                    ToastUtils2.show(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Items are appended in this sequence, which differs from the order in which they are
        // built: refreshDudingItem comes before the list-choice item.
        return DebugModel.newDebugModel(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(environmentItem).appendItem(refreshDudingItem).appendItem(debugScreenActivitySwitchItem).appendItem(testEnvironmentItem)
                .appendItem(tagNameItem).appendItem(encryptWhiteEdListItem).appendItem(writeRepostDataItem).appendItem(channelItem).appendItem(intSettingItem)
                .appendItem(numberSettingItem);
    }



    /**
     * Host switch with four fixed options, the first being SettingKeys.DEFAULT_HOST. Picking a
     * different host saves it and restarts the app.
     */
    public static DebugModelItem createEnvironmentItem(Activity activity) {
        return new DebugModelItemChangeFac().createItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The label is a name for a recognised host, then a newline and the raw host. A
                // host that matches none of the four produces only "\n" followed by the host.
                StringBuilder environmentInfo = new StringBuilder();
                String host = NetRequestParams.getAccountIdOrDefault(true);

                if (SettingKeys.DEFAULT_HOST.equals(host)) {
                    environmentInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                    environmentInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                    environmentInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                    environmentInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                environmentInfo.append("\n").append(host);

                return environmentInfo.toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {

                // Each option pairs a display title with the host string passed to onChangeValue.
                List<ExpandItem<String>> list = new ArrayList<>();
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return SettingKeys.DEFAULT_HOST;
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                list.add(new ExpandItem<String>() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> data) {
                String changeValue = data.data();

                // Choosing the host already in use returns early, with no save, no clearing and no
                // restart.
                final String currentHost = NetRequestParams.getAccountIdOrDefault(true);

                if (currentHost.equals(changeValue)) {
                    return;
                }

                // The host is saved before preferences are cleared and the restart is scheduled.
                PropertyStore.getInstance().setHost(changeValue);

                SharedPrefsHelper.clear(activity);

                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThreadHelper.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());//友盟统计

                    ProcessPhoenix.triggerRebirth(activity);

                }, 2000L);
            }
        });
    }

    /**
     * Returns "" when the entry is unset. It is public and seeds the test-environment item.
     */
    public static String getStoredValue() {
        return PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Saves a value under a StringDecoder key; the test-environment item calls it only after its
     * integer check passes.
     */
    private static void putStoredValue(String data) {
        PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    /**
     * Shared by the list-choice item and three edit items. It saves the value, rewrites the
     * prefixed line in the debug file, and then sends a signed request when a stored number is
     * present.
     */
    private static void writeToDebugFile(String text) {
        // The raw text is saved before it is changed below, so the store can hold the sentinel
        // while the file line gets "".
        PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        // Both empty text and the sentinel end up as an empty value in the file line.
        if (TextUtils.isEmpty(text) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(text)) {
            text = "";
        }
        // The file lives at the external storage root plus a decoded relative path.
        String fileName = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});
        File file = new File(fileName);
        // A missing file and its parent folders are created first. If creation fails, the read
        // below ends in its catch and the content starts empty.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        // 保留其他行，替换以该前缀开头的行
        StringBuilder content = new StringBuilder();
        // Copies every line except those starting with the ad core log prefix, adding "\n" to
        // each. For example "a", "PREFIX old", "b" becomes "a\nb\n" before the new line is added.
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (!line.startsWith(AdCoreManager.getLogPrefix())) {
                    content.append(line).append("\n");
                }
            }
        } catch (Exception e) {
        }
        // The new prefixed line goes last, with no trailing newline, so the file keeps exactly one
        // such line however often this runs.
        content.append(AdCoreManager.getLogPrefix()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(text);

        // Opening with append set to false truncates the file, so the whole rebuilt content
        // replaces it.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, false))) {
            bw.write(content.toString());
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the file write. If the stored number is present, it is parsed and sent as a
        // signed request; a non-numeric value throws, and the exception is caught and printed.
        String storedNumber = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(storedNumber)) {
            try {
                SignedRequestManager.getInstance().request(Integer.parseInt(storedNumber), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
