/*
 * Builds and opens a debug panel with one on/off switch for each configured ad source.
 * showSourceDebugPanel takes the source names from AdCoreConfig, skips one name, and asks
 * buildSourceSwitchItem for a switch for each remaining name. Each switch reads and writes a
 * boolean through DebugSwitchStore, keyed by the source name in a single MMKV store, so the
 * panel's state persists across launches. A source with no stored value shows as on.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.List;

import unnamed.MmkvStorage;

public class AdSourceDebugSwitches {
    public AdSourceDebugSwitches(Activity activity) {
    }

    /**
     * The anonymous callback captures adSourceName, so the title and the stored key are always the
     * same string.
     */
    private DebugModelItem buildSourceSwitchItem(String adSourceName) {
        long startTime = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean canClick() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374258L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }

                    @Override
                    public boolean defaultValue() {
                        long startTime = System.currentTimeMillis();
                        // Reads the persisted value each time the item asks for it, defaulting to
                        // true.
                        boolean value = DebugSwitchStore.getSwitchValue(adSourceName);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374258L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isOn) {
                        long startTime = System.currentTimeMillis();
                        // Writes the new state straight away; nothing else in this class is told
                        // about the change.
                        DebugSwitchStore.setSwitchValue(adSourceName, isOn);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374258L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String title = adSourceName;
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374258L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    void showSourceDebugPanel() {
        long startTime = System.currentTimeMillis();
        // The panel title comes from a decoded string. A new model is built on every call, so each
        // opening shows the current source list and stored values.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The list must be non-null, because a null list would throw at the loop below.
        List<String> sourceNames = AdCoreConfig.getInstance().getAdSourceNames();

        for (String sourceName : sourceNames) {
            // Names are matched case-insensitively against one decoded value, and only that name
            // is left out. Every other source, duplicates included, gets its own switch.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceName)) {
                // 跳过不在列表中展示的广告源
                continue;
            }
            debugModel.appendItem(buildSourceSwitchItem(sourceName));
        }

        // Launches with the application context from Utils rather than an Activity.
        DebugToolsLauncher.with(Utils.getApp()).show(debugModel).start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the storage for source switches. Both accessors open the store by prefsName on each
     * call instead of keeping a handle.
     */
    private static final class DebugSwitchStore {
        private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static boolean getSwitchValue(String key) {
            long startTime = System.currentTimeMillis();
            // A missing key reads as true, so a new ad source starts enabled.
            boolean value = MmkvStorage.getMmkv(prefsName).getBoolean(key, true);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374259L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        private static void setSwitchValue(String key, boolean value) {
            long startTime = System.currentTimeMillis();
            // The key is the raw source name, so two sources whose names differ only in case are
            // stored separately.
            MmkvStorage.getMmkv(prefsName).putBoolean(key, value);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374259L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
