/*
 * Implements GiftStore as one lazily created instance. The flag lives only in an in-memory map and
 * is lost when the process ends, while the records, timestamp and value go through
 * SharedPrefsHelper. addRecord, containsRecord, saveTimestamp and getStoredValue use getSecondary,
 * while saveRecords and countUnsaved use getTertiary.
 */
package unnamed;

import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GiftStoreImpl implements GiftStore {
    /**
     * In memory only; nothing put here is written to preferences.
     */
    private Map<String, Boolean> flags;

    private GiftStoreImpl() {
        flags = new HashMap<>();
    }

    public static GiftStoreImpl getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Falls back to defaultVal both when the key is absent and when it maps to null, which avoids
     * a NullPointerException from unboxing a null Boolean.
     */
    private boolean getFlagOrDefault(String key, boolean defaultVal) {
        if (!flags.containsKey(key)) {
            return defaultVal;
        }

        if (flags.get(key) == null) {
            return defaultVal;
        }

        return flags.get(key);
    }


    @Override
    public void setFlag(boolean flag) {
        flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
    }

    @Override
    public boolean getFlag() {
        // Reports true until setFlag has stored a value.
        return getFlagOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void saveTimestamp() {
        SharedPrefsHelper instance = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        // The time comes from ServerClock, not the device clock, and is stored as year-month-day
        // hour-minute-second text.
        instance.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.formatDate(new Date(ServerClock.getInstance().getTimeMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        instance.apply();
    }

    @Override
    public int countUnsaved(Set<String> source) {
        Set<String> datas = SharedPrefsHelper.getTertiary(AppHelper.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        if (source != null) {
            // removeAll changes the caller's set so that it keeps only entries not already stored.
            // Example: source {a,b,c} with stored {b} leaves source {a,c} and returns 2.
            source.removeAll(datas);
            return source.size();
        } else {
            return 0;
        }
    }

    @Override
    public void saveRecords(Set<String> data) {
        // A null set is ignored, so whatever set is stored stays as it was.
        if (data == null) {
            return;
        }

        SharedPrefsHelper instance = SharedPrefsHelper.getTertiary(AppHelper.getApplication());
        instance.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        instance.apply();
    }

    @Override
    public String getStoredValue() {
        return SharedPrefsHelper.getSecondary(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addRecord(String data) {
        SharedPrefsHelper instance = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        // The set read back is changed and written again; with nothing stored, the empty default
        // starts it, and a duplicate record leaves it unchanged.
        Set<String> datas = instance.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        datas.add(data);
        instance.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), datas);
        instance.apply();
    }

    @Override
    public boolean containsRecord(String data) {
        // Returns false when no set is stored, because the empty default set is checked.
        return SharedPrefsHelper.getSecondary(AppHelper.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>()).contains(data);
    }

    /**
     * The JVM initializes Holder on the first getInstance call and creates exactly one instance,
     * even when several threads call at once.
     */
    private static class Holder {
        private static final GiftStoreImpl INSTANCE = new GiftStoreImpl();
    }
}
