/*
 * Replaces MMKV's native storage with plain in-memory maps, so code that uses MMKV runs under
 * Robolectric. The static factories keep one MMKV object per id in a shared registry, and the
 * registry is emptied whenever Robolectric's Application changes. Each MMKV object has its own
 * shadow, whose `values` map holds that store's data. The `encode` and `put*` methods write into
 * that map, and the `decode*` and `get*` methods read back only values of the requested type,
 * falling back to the caller's default.
 */
package com.syvetor.testsupport;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV's native library cannot load under Robolectric: this shadow keeps each MMKV id's values in memory instead
 * (a fresh set of stores for every test's Application). Covers only the members the app calls.
 * Registered for every test in src/test/resources/robolectric.properties.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    /**
     * Maps each store id to the single MMKV handed out for it; only `mmkvWithID` reads or changes
     * it, under the class lock.
     */
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    /**
     * The Application that the current `INSTANCES` belong to, compared by identity; null until the
     * first store is requested.
     */
    private static Object instancesOwner;

    /**
     * The MMKV object this shadow backs; the `put*` methods return it so chained editor calls
     * reach the same store.
     */
    @RealObject
    private MMKV realMMKV;
    /**
     * Values stay boxed with their own class (Integer, Long, Boolean, String), and `get` relies on
     * that to tell the types apart.
     */
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Gives MMKV an empty static initializer, so loading the class runs none of MMKV's own static
     * setup.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * Only builds the root path string from the Context's files directory; nothing is created or
     * loaded.
     */
    @Implementation
    protected static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static synchronized MMKV mmkvWithID(String mmapID) {
        // The first call finds the owner null, which differs from the Application, so the registry
        // is cleared (already empty) and the owner recorded; a later test with a new Application
        // drops every earlier store.
        if (instancesOwner != RuntimeEnvironment.getApplication()) {
            INSTANCES.clear();
            instancesOwner = RuntimeEnvironment.getApplication();
        }
        MMKV mmkv = INSTANCES.get(mmapID);
        if (mmkv == null) {
            // A new MMKV is built through its constructor that takes one long; it gets its own
            // shadow, whose map starts empty.
            mmkv = Shadow.newInstance(MMKV.class, new Class<?>[] {long.class}, new Object[] {0L});
            INSTANCES.put(mmapID, mmkv);
        }
        return mmkv;
    }

    /**
     * The mode is ignored, so the same id gives the same store with or without one.
     */
    @Implementation
    protected static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID);
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        // The default store is an ordinary entry in the same registry, under a fixed id.
        return mmkvWithID("mmkv.default");
    }

    /**
     * Any earlier value under the key is replaced, whatever its type, and the write always reports
     * success.
     */
    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        return true;
    }

    /**
     * Returns the default when the key is absent (null fails `isInstance`) or holds another type:
     * after `encode("k", 5)`, `decodeLong("k", 7L)` finds an Integer, not a Long, and returns 7.
     */
    private synchronized <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, int value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, long value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, String value) {
        return put(key, value);
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    @Implementation
    protected int decodeInt(String key) {
        return get(key, Integer.class, 0);
    }

    @Implementation
    protected int decodeInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    @Implementation
    protected long decodeLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    @Implementation
    protected String decodeString(String key) {
        return get(key, String.class, null);
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    /**
     * The SharedPreferences getters go through the `decode*` methods, so the two APIs read one
     * map.
     */
    @Implementation
    protected boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    @Implementation
    protected int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    @Implementation
    protected long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    @Implementation
    protected String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    /**
     * The value is stored at once: there is no separate commit or apply step in this shadow.
     */
    @Implementation
    protected SharedPreferences.Editor putBoolean(String key, boolean value) {
        encode(key, value);
        return realMMKV;
    }

    @Implementation
    protected SharedPreferences.Editor putInt(String key, int value) {
        encode(key, value);
        return realMMKV;
    }

    @Implementation
    protected SharedPreferences.Editor putLong(String key, long value) {
        encode(key, value);
        return realMMKV;
    }

    @Implementation
    protected SharedPreferences.Editor putString(String key, String value) {
        encode(key, value);
        return realMMKV;
    }
}
