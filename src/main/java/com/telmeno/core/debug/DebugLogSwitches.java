/*
 * Manages which log categories are turned on, both in storage and through a debug panel.
 * getEnabledLogConfigs reads the stored set of LogConfigE names from SharedPreferences via
 * SPUtils, seeds three defaults the first time, and maps the names to enum values. showDebugPanel
 * lists a fixed set of categories. Toggling one rewrites the stored set and then pushes the
 * recomputed enabled list into LogSwitchManager, so storage changes first and the live log
 * switches second.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogSwitchManager;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DebugLogSwitches {

    /**
     * The file name and the key are both decoded once, when the class loads, and are shared by the
     * reader and the switch callbacks.
     */
    private static final String spFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logSwitchKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * return sp中开关为true的logConfigE
     * 取不到时，默认使用 USER_TAG,AD_LOAD,AD_SOURCE
     */
    public static LogConfigE[] getEnabledLogConfigs() {
        long startTime = System.currentTimeMillis();
        SPUtils spUtils = SPUtils.getInstance(spFileName);
        // Only null, not an empty set, means nothing was ever written. A user who turned
        // everything off therefore keeps an empty set and does not get the defaults back.
        Set<String> keys = spUtils.getStringSet(logSwitchKey, null);
        if (keys == null) {
            keys = new HashSet<>();
            keys.add(LogConfigE.USER_TAG.name());
            keys.add(LogConfigE.AD_LOAD.name());
            keys.add(LogConfigE.AD_SOURCE.name());
            // The third argument asks SPUtils for a synchronous commit, so the defaults are on
            // disk before the method returns.
            SPUtils.getInstance(spFileName).put(logSwitchKey, keys, true);
        }

        List<LogConfigE> logConfigES = new ArrayList<>();
        // The result follows the set's iteration order, not the order in which the enum declares
        // its values.
        for (String key : keys) {
            LogConfigE logConfigE = null;
            try {
                // valueOf matches names exactly, case included, and throws for anything else. Such
                // entries are dropped rather than failing the whole read, and they stay in
                // storage.
                logConfigE = LogConfigE.valueOf(key);
            } catch (IllegalArgumentException e) {
                // 未知的名称直接跳过
            }
            if (logConfigE != null) {
                logConfigES.add(logConfigE);
            }
        }
        // An empty stored set yields an empty array, not the defaults.
        LogConfigE[] result = logConfigES.toArray(new LogConfigE[0]);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public DebugLogSwitches(Activity activity) {
    }

    private DebugModelItem buildLogSwitchItem(LogConfigE logConfigE) {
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
                        boolean value = !LogSwitchManager.getInstance().isEnabled(logConfigE.getValue());
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374258L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isOn) {
                        long startTime = System.currentTimeMillis();
                        // When nothing is stored yet, this starts from an empty set rather than
                        // the three defaults. For example, turning PUSH on first stores just
                        // {PUSH}.
                        Set<String> keys = SPUtils.getInstance(spFileName).getStringSet(logSwitchKey, null);
                        if (keys == null) {
                            keys = new HashSet<>();
                        }
                        // 修改副本，不直接改动读取到的集合
                        keys = new HashSet<>(keys);
                        // Adding a name that is already present, or removing one that is absent,
                        // leaves the set unchanged, so repeated toggles do no harm.
                        if (isOn) {
                            keys.add(logConfigE.name());
                        } else {
                            keys.remove(logConfigE.name());
                        }
                        // This write must happen before the next line, because
                        // getEnabledLogConfigs reads the set back from storage instead of taking
                        // it as an argument.
                        SPUtils.getInstance(spFileName).put(logSwitchKey, keys, true);
                        // Replaces LogSwitchManager's whole enabled list with everything stored,
                        // not just this one category.
                        LogSwitchManager.getInstance().update(getEnabledLogConfigs());
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374258L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        // The title has two lines: the enum name, then its description.
                        String title = logConfigE.name() + "\n"
                                + logConfigE.getDesc();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374258L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * A fresh model and fresh items are built on every call, so item state is read again each time
     * the panel opens.
     */
    void showDebugPanel() {
        long startTime = System.currentTimeMillis();
        // The panel offers exactly these sixteen categories, in this order. Names in the stored
        // set that are not listed here stay in storage but cannot be toggled from the panel.
        DebugToolsLauncher.with(Utils.getApp())
                .show(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(buildLogSwitchItem(LogConfigE.USER_TAG))
                        .appendItem(buildLogSwitchItem(LogConfigE.AD_LOAD))
                        .appendItem(buildLogSwitchItem(LogConfigE.AUTO_AD_LOAD))
                        .appendItem(buildLogSwitchItem(LogConfigE.HIGH_ECPM))
                        .appendItem(buildLogSwitchItem(LogConfigE.AD_SOURCE))
                        .appendItem(buildLogSwitchItem(LogConfigE.NET_REQUEST))
                        .appendItem(buildLogSwitchItem(LogConfigE.AD_STATIST_LOG))
                        .appendItem(buildLogSwitchItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                        .appendItem(buildLogSwitchItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                        .appendItem(buildLogSwitchItem(LogConfigE.INNER_SENSORS_DATA))
                        .appendItem(buildLogSwitchItem(LogConfigE.WIND_CONTROL))
                        .appendItem(buildLogSwitchItem(LogConfigE.PUSH))
                        .appendItem(buildLogSwitchItem(LogConfigE.BEHAVIOR))
                        .appendItem(buildLogSwitchItem(LogConfigE.AD_LOADER_INTERCEPT))
                        .appendItem(buildLogSwitchItem(LogConfigE.AD_CACHE_NOTIFY))
                        .appendItem(buildLogSwitchItem(LogConfigE.AD_CACHE_POOL))
                ).start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
