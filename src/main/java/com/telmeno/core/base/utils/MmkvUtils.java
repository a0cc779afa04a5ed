package com.telmeno.core.base.utils;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

/**
 * The SDK's MMKV stores by name; MMKV is set up on first use. Other names: {@link #getMMKV}, {@link #getMmkv}.
 */
public final class MmkvUtils {
    private static volatile boolean initialized;

    private MmkvUtils() {
    }

    public static MMKV get(String name) {
        ensureInitialized();
        return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }

    public static MMKV getMMKV(String name) {
        return get(name);
    }

    public static MMKV getMmkv(String name) {
        return get(name);
    }

    private static synchronized void ensureInitialized() {
        if (!initialized) {
            MMKV.initialize(Utils.getApp());
            initialized = true;
        }
    }
}
