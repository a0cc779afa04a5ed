/*
 * Keeps app-wide settings behind one lazily created shared instance. It splits them between an
 * in-memory map that lasts only as long as the process and persistent stores reached through
 * SharedPrefsHelper and PropertiesStore. SharedPrefsHelper's secondary store holds most values,
 * and its singleton store holds the nature flag. Every key is decoded by StringDecoder at each
 * call, so a getter and its setter meet only by decoding the same key. In-memory getters fall back
 * to fixed defaults when a key was never put, and shouldShowGuide and consumeFirstLaunch combine
 * several stored values into one answer.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.vipgift.StringDecoder;
import unnamed.RunInterceptor;
import unnamed.ServiceRouter;
import unnamed.SettingKeys;

public class AppSettings {

    private static final String intCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String flagKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String cachedTrueFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String flagKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String stringCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * reference before construction is visible to it.
     */
    private static volatile AppSettings instance;
    /**
     * Process-lifetime values keyed by the decoded keys above; nothing here is persisted, so each
     * getter's own default comes back after a restart.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();
    /**
     * Held only for other code through getCallback and setCallback; this class never invokes it.
     */
    private RunInterceptor callback;

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    public static boolean isEvenDeviceId(Context context) {
        String deviceId = NetRequestParams.getDeviceIdOrSaved(context);
        if (!TextUtils.isEmpty(deviceId)) {
            // Integer.valueOf receives the char promoted to int, so the parity is that of the
            // character code: '7' is 55, odd, giving false, and '4' is 52, giving true; for digits
            // this matches the digit's own parity.
            int lastChar = Integer.valueOf(deviceId.charAt(deviceId.length() - 1));
            return lastChar % 2 == 0;
        }
        // A missing device id counts as odd.
        return false;
    }


    public RunInterceptor getCallback() {
        return callback;
    }

    public void setCallback(RunInterceptor callback) {
        this.callback = callback;
    }

    public boolean isFlagAEnabled() {
        if (memoryCache.containsKey(flagKeyA)) {
            return (Boolean) memoryCache.get(flagKeyA);
        }
        // An unset flag reads as false here, while the other two in-memory flags default to true.
        return false;
    }

    public boolean isCachedTrueFlagSet() {
        if (memoryCache.containsKey(cachedTrueFlagKey)) {
            return (Boolean) memoryCache.get(cachedTrueFlagKey);
        }
        return true;
    }

    public void setCachedTrueFlag(boolean value) {
        memoryCache.put(cachedTrueFlagKey, value);
    }

    public boolean isFlagCEnabled() {
        if (memoryCache.containsKey(flagKeyC))
            return (Boolean) memoryCache.get(flagKeyC);
        return true;
    }

    public void savePrefFlag(boolean value) {
        SharedPrefsHelper helper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        helper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        helper.commit2();
    }

    /**
     * Reads the second stored boolean (true when absent) only when isPrefFlagOff reports its own
     * key as true; otherwise it returns false without reading that second key.
     */
    public boolean consumeFirstLaunch() {
        if (isPrefFlagOff())
            return SharedPrefsHelper.getSecondary(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        return false;
    }

    public boolean shouldShowGuide() {
        // True only when the key tested by hasPrefKey exists and consumeFirstLaunch is false; for
        // example, the key present with isPrefFlagOff false gives true.
        return getInstance().hasPrefKey() && !getInstance().consumeFirstLaunch();
    }

    public int getStoredInt() {
        String val = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The stored text must be an integer, since parseInt throws NumberFormatException
        // otherwise.
        int parsedValue = Integer.parseInt(val);
        // Zero is treated as unset and replaced by SettingKeys.settingIntA.
        if (parsedValue == 0) {
            parsedValue = SettingKeys.settingIntA;
        }
        return parsedValue;
    }

    public void setStoredInt(int value) {
        PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(value));
    }

    public String getStoredString() {
        return SharedPrefsHelper.getSecondary(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public void setStoredString(String value) {
        SharedPrefsHelper helper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // Unlike the other persistent setters here, this one finishes with apply() rather than
        // commit2().
        helper.apply();
    }

    public String getCachedString() {
        if (memoryCache.containsKey(stringCacheKey)) {
            return (String) memoryCache.get(stringCacheKey);
        }
        return "";
    }

    public void setCachedString(String value) {
        memoryCache.put(stringCacheKey, value);
    }

    public boolean getPrefFlagTrue() {
        // An absent key reads as true, while getPrefFlagFalse reads it as false.
        return SharedPrefsHelper.getSecondary(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean getPrefFlagFalse() {
        return SharedPrefsHelper.getSecondary(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void markPrefTrue() {
        SharedPrefsHelper helper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        helper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        helper.commit2();
    }

    public boolean hasPrefKey() {
        // Tests presence only, so a stored false still counts as present.
        return SharedPrefsHelper.getSecondary(AppHelper.getApplication()).contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isPrefFlagOff() {
        return SharedPrefsHelper.getSecondary(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setPrefFlagB(boolean value) {
        SharedPrefsHelper helper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        helper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        helper.commit2();
    }

    public void initPrefValue() {
        SharedPrefsHelper helper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        String value = helper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Writes only in two cases: nothing is stored yet, or the stored value equals one
        // particular decoded value, which is then replaced; any other stored value is left as it
        // is.
        if (TextUtils.isEmpty(value)) {
            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            helper.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            helper.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isPrefValueDefault() {
        SharedPrefsHelper helper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        String value = helper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Only an exact match with one decoded value gives false; an empty or any other stored
        // value gives true.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
    }

    public void setPrefInt(int value) {
        SharedPrefsHelper helper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        helper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        helper.commit2();
    }

    public int getPrefInt() {
        // Returns 0 when nothing has been stored.
        return SharedPrefsHelper.getSecondary(AppHelper.getApplication()).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void setPrefString(String value) {
        SharedPrefsHelper helper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        helper.commit2();
    }

    public String getPrefString() {
        return SharedPrefsHelper.getSecondary(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }


    public boolean isExpiredByDate() {
        String prefDate = SharedPrefsHelper.getSecondary(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String currentDate = DateUtils.toDateString(new Date());
        // A missing stored date counts as expired.
        if (TextUtils.isEmpty(prefDate) || TextUtils.isEmpty(currentDate)) {
            return true;
        }
        boolean expired = false;
        long diff = DateUtils.daysBetween(currentDate, prefDate);
        // Expiry needs strictly more than 55 days: a diff of 56 expires and 55 does not, with the
        // current date passed first to daysBetween.
        if (diff > 55) {
            expired = true;
        }

        if (expired) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    public void setCachedInt(int value) {
        memoryCache.put(intCacheKey, value);
    }

    public int getCachedInt() {
        if (memoryCache.containsKey(intCacheKey)) {
            Object val = memoryCache.get(intCacheKey);
            if (val != null) {
                try {
                    // The cast unboxes through Integer; a value of any other type throws
                    // ClassCastException, which is caught so the caller gets 600.
                    return (int) val;
                } catch (Exception e) {
                    return 600;
                }
            }
        }
        // 600 is also the result when the key was never set or holds null.
        return 600;
    }

    public boolean alwaysFalse() {
        return false;
    }

    /** Whether the user's info is already known (a user id is stored); if not, it is asked for at start. */
    public boolean hasUserInfo() {
        return !TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getUserId());
    }

    /** The activation's answer: nature (organic) channel or not; NatureChannelChecker reads it back. */
    public void setNature(boolean nature) {
        // The static field is set first so in-process readers of NatureChannelChecker see the
        // answer without reading preferences; the persisted copy goes to the singleton store, not
        // the secondary one used elsewhere in this class.
        NatureChannelChecker.natureFlag = nature;
        SharedPrefsHelper helper = SharedPrefsHelper.getSingleton(AppHelper.getApplication());
        helper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), nature);
        helper.commit2();
    }

    /** The activation's attribution count, kept for later requests. */
    public void setAttributionCount(int count) {
        SharedPrefsHelper helper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        helper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        helper.commit2();
    }
}
