package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

/** Keeps the value the statistics server answered (AdStatistics) for the web page to read back (zxggzt). */
public final class MmkvStore {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private MmkvStore() {
    }

    public static String loadValue() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv == null ? "" : mmkv.decodeString(KEY, "");
    }

    public static void saveValue(String value) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            mmkv.encode(KEY, value);
        }
    }
}
