/*
 * Keeps a running daily total of ad eCPM values and turns it into a single figure that is
 * persisted with MMKV as JSON and handed to a listener. A report flows from reportLoader through
 * recordEcpm and convertEcpm, which calls back synchronously into updateStats. updateStats holds
 * the write lock while it resets the totals on a new day, adds the new value, recomputes the
 * figure, optionally notifies the listener and stores the record. One shared instance, created
 * lazily by InstanceHolder, restores the saved record in its constructor so totals survive
 * restarts.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ArpuTracker implements EcpmTracker {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String reserveKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastShowDayKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String recordKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only updateStats takes this lock, always through its write lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * SimpleDateFormat keeps internal state; every format call happens inside updateStats,
     * directly or through isToday and isFirstToday, while the write lock is held.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV storage = MmkvUtils.getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Sum of all eCPM values recorded since the day in cacheDay began; it is reset to zero when
     * that day is no longer today.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * Day string, from dateFormat, of the last update; it decides whether the stored totals still
     * belong to today.
     */
    private String cacheDay;
    private int showCount = 0;
    /**
     * Last computed figure, equal to accumulativeEcpm times 100 divided by 1000, rounded up to
     * three decimals.
     */
    private BigDecimal arpu;

    /**
     * Private, so the only instance comes from InstanceHolder. The saved JSON record, if any,
     * seeds all four state fields.
     */
    private ArpuTracker() {
        String content = this.storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(content)) {
            CacheRecord record = JSON.parseObject(content, CacheRecord.class);
            if (record != null) {
                this.showCount = record.showCount;
                this.accumulativeEcpm = new BigDecimal(record.accumulativeEcpm);
                this.arpu = new BigDecimal(record.accumulativeArpu);
                this.cacheDay = record.cacheDay;
            }
        }
        // With no saved record, or one that failed to parse, both amounts start at zero so later
        // add and compareTo calls have a value.
        if (this.accumulativeEcpm == null) {
            this.accumulativeEcpm = new BigDecimal(0);
        }
        if (this.arpu == null) {
            this.arpu = new BigDecimal(0);
        }
    }

    @Override
    public void reportLoader(AdLoader adLoader, EcpmListener ecpmListener) {
        long start = System.currentTimeMillis();
        // A null loader records nothing and returns early.
        if (adLoader == null) {
            long totalTime = System.currentTimeMillis() - start;
            if (totalTime > 1692871374206L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Only the loader's position id and eCPM are passed on; the id is used only for debug
        // logging in updateStats.
        recordEcpm(adLoader.getPositionId(), adLoader.getEcpm(), ecpmListener);
        long totalTime2 = System.currentTimeMillis() - start;
        if (totalTime2 > 1692871374206L) {
            System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(EcpmListener ecpmListener) {
        long start = System.currentTimeMillis();
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1692871374206L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getId() {
        long start = System.currentTimeMillis();
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1692871374206L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }

    private void recordEcpm(String openId, double ecpm, EcpmListener ecpmListener) {
        long start = System.currentTimeMillis();
        // convertEcpm invokes the callback before it returns, so the stats are updated and stored
        // before recordEcpm finishes.
        convertEcpm(ecpm, bigDecimal -> {
            updateStats(openId, ecpmListener, bigDecimal);
        });
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1692871374206L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateStats(String str, EcpmListener ecpmListener, BigDecimal bigDecimal) {
        long start = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal);
            // A missing or older cacheDay means a new day. The count and both amounts restart from
            // zero before the new value is added, so the totals never span two days.
            if (!isToday(this.cacheDay)) {
                this.showCount = 0;
                this.accumulativeEcpm = new BigDecimal(0);
                this.arpu = new BigDecimal(0);
            }
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulativeEcpm.toString());
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.arpu.toString());
            this.showCount++;
            this.accumulativeEcpm = this.accumulativeEcpm.add(bigDecimal);
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulativeEcpm.toString());
            // Example: a total of 12.5 gives 1250, then 1250 / 1000 = 1.250. A total of 0.0001
            // gives 0.01, then 0.00001, which rounds up to 0.001.
            BigDecimal multiply = this.accumulativeEcpm.multiply(BigDecimal.valueOf(100));
            BigDecimal shouldUpCost = multiply.divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldUpCost.toString());
            // The listener is called only when isFirstToday is true and the new figure differs
            // from the previous one by compareTo. Because compareTo ignores scale, 1.25 and 1.250
            // count as equal and trigger no call.
            if (isFirstToday()) {
                AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (shouldUpCost.compareTo(this.arpu) != 0) {
                    AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (ecpmListener != null) {
                        ecpmListener.onEcpm(shouldUpCost.toString());
                    }
                }
            } else {
                AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The figure is saved whether or not the listener was notified, so the next comparison
            // uses this value.
            this.arpu = shouldUpCost;
            // Setting cacheDay to today keeps the next update on the same day from resetting the
            // totals.
            this.cacheDay = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            String record = CacheRecord.serialize(this.showCount, this.accumulativeEcpm.toString(), this.arpu.toString(), this.cacheDay);
            this.storage.putString(recordKey, record);
        } catch (Throwable th) {
            this.lock.writeLock().unlock();
            long totalTime2 = System.currentTimeMillis() - start;
            if (totalTime2 > 1692871374206L) {
                System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        this.lock.writeLock().unlock();
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1692871374206L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 becomes exactly 0.1
     * rather than its binary expansion. The callback runs on the calling thread.
     */
    public void convertEcpm(double d, ResultCallback resultCallback) {
        long start = System.currentTimeMillis();
        resultCallback.result(BigDecimal.valueOf(d));
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1692871374206L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the last figure set by updateStats, or the restored or zero value if no update has
     * happened yet.
     */
    public BigDecimal getArpu() {
        long start = System.currentTimeMillis();
        BigDecimal bigDecimal = this.arpu;
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1692871374206L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigDecimal;
    }

    /**
     * With nothing stored under lastShowDayKey, today is stored and true is returned. Otherwise
     * the result is true only when the stored day equals today. This method never overwrites a day
     * that is already stored.
     */
    private boolean isFirstToday() {
        long start = System.currentTimeMillis();
        String storedDay = this.storage.getString(lastShowDayKey, null);
        if (TextUtils.isEmpty(storedDay)) {
            this.storage.putString(lastShowDayKey, this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
            long totalTime = System.currentTimeMillis() - start;
            if (totalTime > 1692871374206L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean isFirst = storedDay.equals(this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
        long totalTime2 = System.currentTimeMillis() - start;
        if (totalTime2 > 1692871374206L) {
            System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isFirst;
    }

    /**
     * A null or empty day counts as not today, which makes updateStats reset the totals on the
     * first update after a fresh install.
     */
    private boolean isToday(String str) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(str)) {
            long totalTime = System.currentTimeMillis() - start;
            if (totalTime > 1692871374206L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean isFirst = str.equals(this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
        long totalTime2 = System.currentTimeMillis() - start;
        if (totalTime2 > 1692871374206L) {
            System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isFirst;
    }

    /**
     * The holder class is initialised on first access, and JVM class initialisation runs the
     * constructor only once even with concurrent callers.
     */
    public static ArpuTracker getInstance() {
        long start = System.currentTimeMillis();
        ArpuTracker arpuTracker = InstanceHolder.INSTANCE;
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1692871374206L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arpuTracker;
    }

    /**
     * Receives the BigDecimal built by convertEcpm.
     */
    public interface ResultCallback {
        void result(BigDecimal bigDecimal);
    }

    /**
     * The JSON names here set the stored format. Renaming them would stop the constructor from
     * reading records that were already saved.
     */
    private static class CacheRecord {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDay;

        /**
         * Builds a record from the given values and returns its JSON. The amounts are passed as
         * strings so BigDecimal values are stored without double rounding.
         */
        public static String serialize(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDay) {
            long start = System.currentTimeMillis();
            CacheRecord record = new CacheRecord();
            record.showCount = showCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            record.cacheDay = cacheDay;
            String result = JSON.toJSONString(record);
            long totalTime = System.currentTimeMillis() - start;
            if (totalTime > 1692871374206L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    private static class InstanceHolder {
        private static final ArpuTracker INSTANCE = new ArpuTracker();
    }
}
