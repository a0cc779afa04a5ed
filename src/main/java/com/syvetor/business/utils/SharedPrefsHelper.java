/*
 * Wraps SharedPreferences in helper objects, each bound to one preferences file and to one Editor
 * created when it is opened. Static getters open three named files, and getSingleton lazily builds
 * one shared helper for a further decoded name. Each call to getPrimary, getSecondary or
 * getTertiary builds a new helper, so edits staged on one helper are not seen by another until
 * committed. The put methods only stage changes on the helper's editor; nothing is written until
 * commit, commit2 or apply. clearAllData empties the three files and then clears WebView storage
 * and cache.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebStorage;

import com.syvetor.vipgift.StringCrypto;

import java.util.Map;
import java.util.Set;

import unnamed.MainThreadHelper;

import wendu.dsbridge.DWebView;

public final class SharedPrefsHelper {
    /**
     * Volatile so the double-checked locking in getSingleton publishes a fully built helper to
     * other threads.
     */
    private static volatile SharedPrefsHelper instance;
    private android.content.SharedPreferences preferences;
    /**
     * The single editor that every put method stages on, so each commit writes everything staged
     * since the last one.
     */
    private SharedPreferences.Editor editor;

    private SharedPrefsHelper() {
    }

    /**
     * Opens the three files and discards the helpers, so the platform loads them before first real
     * use.
     */
    public static void initPreferences() {
        getPrimary(AppHelper.getApplication());
        getSecondary(AppHelper.getApplication());
        getTertiary(AppHelper.getApplication());
    }

    public static SharedPrefsHelper getDefault(Context context) {
        return getPrimary(context);
    }

    public static SharedPrefsHelper getInstance(Context context) {
        return getSingleton(context);
    }

    public static void clear(Context context) {
        clearAllData(context);
    }

    public static SharedPrefsHelper getPrimary(Context context) {
        return openPreferences(context, StringCrypto.decodeString(new byte[]{}, new byte[]{}), 0);
    }

    public static SharedPrefsHelper getSecondary(Context context) {
        return openPreferences(context, StringCrypto.decodeString(new byte[]{}, new byte[]{}), 0);
    }


    public static SharedPrefsHelper getTertiary(Context context) {
        return openPreferences(context, StringCrypto.decodeString(new byte[]{}, new byte[]{}), 0);
    }


    /**
     * If the context is null, openPreferences returns null and instance stays null, so the next
     * call tries again.
     */
    public static SharedPrefsHelper getSingleton(Context context) {
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = openPreferences(context,
                            StringCrypto.decodeString(new byte[]{}, new byte[]{}), 0);
                }
            }
        }

        return instance;
    }

    /**
     * The three files are cleared with synchronous commits before web data is removed.
     */
    public static void clearAllData(Context context) {
        getSecondary(context).clear2();
        getTertiary(context).clear2();
        getPrimary(context).clear2();
        clearWebData();
    }

    private static void clearWebData() {
        WebStorage.getInstance().deleteAllData();
        (new DWebView(AppHelper.getApplication())).clearCache(true);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; a null context or any exception while opening returns null,
     * so callers must check the result.
     */
    public static SharedPrefsHelper openPreferences(Context context, String prefsName, int mode) {
        if (context == null) {
            return null;
        } else {
            try {
                SharedPrefsHelper helper = new SharedPrefsHelper();
                helper.preferences = context.getSharedPreferences(prefsName, mode);
                helper.editor = helper.preferences.edit();
                return helper;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public void clear2() {
        if (this.editor != null) {
            // Editor.clear is applied before other staged changes on commit, so puts already
            // staged on this editor are still written after the clear.
            this.editor.clear().commit();
        } else if (this.preferences != null) {
            this.editor = this.preferences.edit();
            this.editor.clear().commit();
        }

    }

    public void remove2(String key) {
        // Uses a new editor, so only the removal is committed and puts staged on the helper's
        // editor stay pending.
        this.preferences.edit().remove(key).commit();
    }

    public Map<String, ?> getAll() {
        return this.preferences.getAll();
    }

    public boolean contains(String key) {
        // A null key or unopened file reads as absent instead of failing.
        if (this.preferences != null && key != null) {
            return this.preferences.contains(key);
        }

        return false;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Each getter returns the caller's default when no preferences object is held.
        return this.preferences != null ? this.preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        return this.preferences != null ? this.preferences.getFloat(key, defaultValue) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return this.preferences != null ? this.preferences.getInt(key, defaultValue) : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return this.preferences != null ? this.preferences.getLong(key, defaultValue) : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return this.preferences != null ? this.preferences.getString(key, defaultValue) : defaultValue;
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return this.preferences != null ? this.preferences.getStringSet(key, defaultValue) : defaultValue;
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Staged only; a later commit2, commit or apply is needed to write it.
     */
    public void putBoolean(String key, boolean value) {
        if (this.editor != null) {
            this.editor.putBoolean(key, value);
        }

    }

    public void putInt(String key, int value) {
        if (this.editor != null) {
            this.editor.putInt(key, value);
        }

    }

    public void putFloat(String key, float value) {
        if (this.editor != null) {
            this.editor.putFloat(key, value);
        }

    }

    public void putLong(String key, long value) {
        if (this.editor != null) {
            this.editor.putLong(key, value);
        }

    }

    public void putString(String key, String value) {
        if (this.editor != null) {
            this.editor.putString(key, value);
        }

    }

    public void putStringSet(String key, Set<String> value) {
        if (this.editor != null) {
            this.editor.putStringSet(key, value);
        }

    }

    public boolean commit2() {
        // Writes synchronously and returns false when there is no editor to commit.
        return this.editor != null ? this.editor.commit() : false;
    }

    public boolean commit() {
        return commit2();
    }

    public void apply() {
        if (this.editor != null) {
            // Rather than Editor.apply, this posts a commit of the shared editor through
            // MainThreadHelper, so puts made after this call but before the task runs are written
            // too.
            apply(this.editor);
        }

    }

    /**
     * Creates an editor only when none exists, keeping any changes already staged.
     */
    public void ensureEditor() {
        if (this.editor == null && this.preferences != null) {
            this.editor = this.preferences.edit();
        }

    }

    // Commits the pending edits through the helper's executor
    private static void apply(final SharedPreferences.Editor editor) {
        MainThreadHelper.execute(new Runnable() {
            public void run() {
                editor.commit();
            }
        });
    }
}
