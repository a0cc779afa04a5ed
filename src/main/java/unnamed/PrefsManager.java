/*
 * Keeps the ad core's persistent settings and counters in one PrefsStore reached through a shared
 * instance. Callers get it from getInstance, which builds the store from AdCoreManager's context
 * on first use, then read and write typed values under the keys in the nested Keys class. A launch
 * count and launch time are advanced by recordLaunch and cleared by resetState, clearAll and
 * markReset; an accumulated total grows through addToCounter; a per-day total lives in one string
 * record handled by updateDailyQuota. Identity strings written together by saveSettings are read
 * back by the three getters and checked by hasStoredString and isReady.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import java.util.Calendar;

public class PrefsManager {

    /**
     * Backing store for every read and write in this class; created once in the constructor and
     * never replaced.
     */
    private PrefsStore store;

    private static PrefsManager instance;

    private static boolean initialized = false;

    /**
     * Creates the instance on the first call and hands back that same object afterwards, so all
     * callers share one store.
     */
    public static PrefsManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new PrefsManager();
        }
        PrefsManager prefsManager = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefsManager;
    }

    /**
     * Private so instances come only from getInstance; the context is read once here, so the store
     * keeps whatever AdCoreManager returned at that moment.
     */
    private PrefsManager() {
        this.store = new PrefsStore(AdCoreManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * True when the total built up by addToCounter is above zero; for example after
     * addToCounter(3) and addToCounter(-3) it is false again.
     */
    public boolean isLongPositive() {
        long startTime = System.currentTimeMillis();
        boolean flag = this.store.getLong(Keys.ACCUMULATED) > 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Zeroes the launch time, the count and the reset time, so isLongNonZero and isIntPositive
     * both turn false until recordLaunch runs again.
     */
    public void resetState() {
        long startTime = System.currentTimeMillis();
        this.store.putLong(Keys.RESET_TIME, 0L);
        this.store.putInt(Keys.COUNT, 0);
        this.store.putLong(Keys.LAUNCH_TIME, 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stamps the current time and raises the count by one, reading it through getCount first: a
     * stored 3 becomes 4, and after markReset's -1 the next launch leaves 0.
     */
    public void recordLaunch() {
        long startTime = System.currentTimeMillis();
        this.store.putLong(Keys.LAUNCH_TIME, System.currentTimeMillis());
        int i = getCount();
        this.store.putInt(Keys.COUNT, i + 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True once recordLaunch has stamped a time, and false again after resetState or clearAll
     * write 0.
     */
    public boolean isLongNonZero() {
        long startTime = System.currentTimeMillis();
        boolean flag = this.store.getLong(Keys.LAUNCH_TIME) != 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Reads the same key as getStoredCount and isIntPositive.
     */
    public int getCount() {
        long startTime = System.currentTimeMillis();
        int i = this.store.getInt(Keys.COUNT);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Counts of 0 and the -1 written by markReset and clearAll both read as false.
     */
    public boolean isIntPositive() {
        long startTime = System.currentTimeMillis();
        boolean flag = this.store.getInt(Keys.COUNT) > 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public int getStoredCount() {
        long startTime = System.currentTimeMillis();
        int i = this.store.getInt(Keys.COUNT);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Overwrites the count directly, bypassing the increment in recordLaunch.
     */
    public void setCount(int i) {
        long startTime = System.currentTimeMillis();
        this.store.putInt(Keys.COUNT, i);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds i to the stored total and returns the new value; with 10 stored, addToCounter(5) writes
     * and returns 15, and a negative i lowers it.
     */
    public long addToCounter(int i) {
        long startTime = System.currentTimeMillis();
        long value = this.store.getLong(Keys.ACCUMULATED) + i;
        this.store.putLong(Keys.ACCUMULATED, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    // Adds amount to the total stored together with the day of year; a new day starts again from amount.
    public long updateDailyQuota(int amount) {
        long startTime = System.currentTimeMillis();
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        String string = this.store.getString(Keys.DAILY_RECORD);
        // An existing record holds the day of year and the running total joined by a separator;
        // the two parts are parsed back in that order.
        if (!TextUtils.isEmpty(string)) {
            String[] split = string.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int storedDay = dayOfYear; // Day number
            long storedTotal = amount; // Stored total
            try {
                storedDay = Integer.parseInt(split[0]);
                storedTotal = Long.parseLong(split[1]);
            } catch (Exception e) {
                e.printStackTrace();
                storedTotal = amount;
            }
            // Same day: stored day 120 with total 30, today 120 and amount 5 gives 35. Different
            // day: today 121 drops the 30 and gives 5.
            if (dayOfYear == storedDay) {
                storedTotal += amount;
            } else {
                storedTotal = amount;
            }
            PrefsStore prefsStore = this.store;
            String key = Keys.DAILY_RECORD;
            // The record is rewritten with today's day, so the next call compares against it.
            StringBuilder record = new StringBuilder().append(dayOfYear).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(storedTotal);
            prefsStore.putString(key, record.toString());
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1692871374594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return storedTotal;
        }
        // No record yet, or it was emptied: start today's record at amount and return amount.
        PrefsStore targetStore = this.store;
        String recordKey = Keys.DAILY_RECORD;
        StringBuilder newRecord = new StringBuilder().append(dayOfYear).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long value = (long) amount;
        StringBuilder valueText = new StringBuilder().append(value);
        targetStore.putString(recordKey, newRecord.append(valueText).toString());
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if(elapsedMillis > 1692871374594L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * True only when a non-empty channel id is stored; clearAll writes an empty one, so it turns
     * false after that.
     */
    public boolean hasStoredString() {
        long startTime = System.currentTimeMillis();
        boolean flag = !TextUtils.isEmpty(this.store.getString(Keys.CHANNEL_ID));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Writes all five values in one call; the three strings come back through getPrimaryString,
     * getSecondaryString and getTertiaryString, and isReset feeds isReady.
     */
    public void saveSettings(String appKey, String channelId, String uuid, int platform, boolean isReset) {
        long startTime = System.currentTimeMillis();
        this.store.putString(Keys.APP_KEY, appKey);
        this.store.putString(Keys.CHANNEL_ID, channelId);
        this.store.putString(Keys.UUID, uuid);
        this.store.putInt(Keys.COUNT, platform);
        this.store.putBoolean(Keys.RESET_FLAG, isReset);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPrimaryString() {
        long startTime = System.currentTimeMillis();
        String string = this.store.getString(Keys.APP_KEY);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getSecondaryString() {
        long startTime = System.currentTimeMillis();
        String string = this.store.getString(Keys.CHANNEL_ID);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getTertiaryString() {
        long startTime = System.currentTimeMillis();
        String string = this.store.getString(Keys.UUID);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Blanks the daily record, count, app key, channel id and launch time; the uuid, the reset
     * flag and the addToCounter total are left as they were.
     */
    public void clearAll() {
        long startTime = System.currentTimeMillis();
        this.store.putString(Keys.DAILY_RECORD, "");
        this.store.putInt(Keys.COUNT, -1);
        this.store.putString(Keys.APP_KEY, "");
        this.store.putString(Keys.CHANNEL_ID, "");
        this.store.putLong(Keys.LAUNCH_TIME, 0L);
        this.store.removeKey(Keys.DAILY_RECORD);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the count to -1 so isIntPositive is false and the next recordLaunch starts from 0.
     */
    public void markReset() {
        long startTime = System.currentTimeMillis();
        this.store.putInt(Keys.COUNT, -1);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs both a channel id key present in the store and the reset flag saved true by
     * saveSettings.
     */
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean flag = this.store.containsKey(Keys.CHANNEL_ID) && this.store.getBoolean(Keys.RESET_FLAG);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    // Preference keys
    private static final class Keys {

        /**
         * Key names are produced by StringDecoder when Keys is first initialized, so they stay
         * fixed for the life of the process.
         */
        public static final String DAILY_RECORD = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String LAUNCH_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String RESET_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String ACCUMULATED = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String UUID = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String PLATFORM = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String RESET_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
