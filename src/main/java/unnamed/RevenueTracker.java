/*
 * Keeps a running total of converted eCPM across ad shows and derives a cumulative ARPU from it,
 * saving both in MMKV. The constructor restores the show count and both totals from a JSON record.
 * reportLoader checks the user's attribution time and has ArpuTracker convert the raw eCPM.
 * accumulate then updates the totals under a write lock, calls the listener when the ARPU changed,
 * and saves the record. report does nothing, and getId returns 10029.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 统计累计收益：每次广告展示累加转化后的 ecpm，累计ARPU = 累计ecpm * 100 / 1000，变化时上报
 */
public class RevenueTracker implements EcpmTracker {

    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String storeKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Guards showCount and both totals. Only the write lock is taken, in accumulate.
     */
    private final ReadWriteLock lock;
    private final MMKV store;

    /**
     * Counts accumulated shows. It is kept only in the saved record and is never reported.
     */
    private int showCount;
    @NonNull
    private BigDecimal accumulativeEcpm;
    @NonNull
    private BigDecimal accumulativeArpu;


    public RevenueTracker() {
        lock = new ReentrantReadWriteLock();

        store = MmkvUtils.get(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        showCount = 0;

        String json = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // A missing or empty string leaves both totals null, so they fall back to zero below. A
        // stored record must hold valid decimal text, because new BigDecimal throws on anything
        // else.
        if (!TextUtils.isEmpty(json)) {
            RevenueRecord record = JSON.parseObject(json, RevenueRecord.class);
            if (null != record) {
                showCount = record.showCount;
                accumulativeEcpm = new BigDecimal(record.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(record.accumulativeArpu);
            }
        }

        // With no saved record, both totals start from zero.
        if (null == accumulativeEcpm) {
            accumulativeEcpm = new BigDecimal(0);
        }

        if (null == accumulativeArpu) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    @Override
    public void reportLoader(@NonNull AdLoader loader, @NonNull EcpmListener callback) {
        final long start = System.currentTimeMillis();
        // There is no null check here, unlike DirectEcpmReporter; the hub drops null loaders
        // before posting.
        recordEcpm(loader.getPositionId(), loader.getEcpm(), callback);
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374208L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void report(@NonNull EcpmListener callback) {
        final long start = System.currentTimeMillis();
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374208L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    private void recordEcpm(
            @NonNull String positionId,
            double ecpm,
            @NonNull EcpmListener callback) {
        final long start = System.currentTimeMillis();
        IUserService service = ServiceManager.getService(IUserService.class);
        if (null != service) {
            long attributionTime = service.getUserAttributionTime();
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day. Past that, the show is dropped before
            // conversion and nothing is counted. If the user service is null, this check is
            // skipped and the show goes on to be counted.
            if (System.currentTimeMillis() - attributionTime > 24L * 60L * 60L * 1000L) {
                AdLogger.d(
                        logTag,
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
                final long end = System.currentTimeMillis();
                if (end - start > 1692871374208L) {
                    System.out.println((end - start) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }
        // The lambda's parameter is the converted single-show value, not the running total, even
        // though it shares the field's name; it arrives in accumulate as arpuEcpm.
        ArpuTracker.getInstance().convertEcpm(ecpm, (accumulativeEcpm) -> accumulate(positionId, service, callback, accumulativeEcpm));
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374208L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Adds one converted show to the totals. It recomputes ARPU, calls the listener if the ARPU
     * changed and the user is still within a day of attribution, and saves the record.
     */
    private void accumulate(
            @NonNull String positionId,
            @Nullable IUserService service,
            @Nullable EcpmListener callback,
            @NonNull BigDecimal arpuEcpm) {
        // The whole read, update and save run under the write lock, so concurrent shows posted as
        // separate tasks cannot lose an increment or save a stale record.
        final long start = System.currentTimeMillis();
        //锁住计算过程
        lock.writeLock().lock();
        try {
            AdLogger.d(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
                            + positionId
            );
            AdLogger.d(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
                            + arpuEcpm
            );
            AdLogger.d(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
                            + showCount
            );
            AdLogger.d(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
                            + accumulativeEcpm.toString()
            );
            AdLogger.d(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
                            + accumulativeArpu.toString()
            );

            // The count and the eCPM total grow on every accumulated show, even when no report
            // follows.
            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(arpuEcpm);

            AdLogger.d(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
                            + showCount
            );
            AdLogger.d(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
                            + accumulativeEcpm.toString()
            );

            // ARPU is the total times 100 divided by 1000, kept at 3 decimals and rounded away
            // from zero. For example, a total of 15.7 gives 1570.0 / 1000 = 1.570. A total of
            // 0.00123 gives 0.123 / 1000 = 0.000123, which rounds UP to 0.001.
            BigDecimal newArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            AdLogger.d(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
                            + newArpu.toString()
            );
            //判定是否上报
            if (null != service) {
                long attributionTime = service.getUserAttributionTime();
                // The attribution window is checked again here. If more than a day has passed, the
                // listener is skipped, but the show is still counted and saved. A null service
                // skips the listener as well.
                if (System.currentTimeMillis() - attributionTime > 24L * 60L * 60L * 1000L) {
                    AdLogger.d(
                            logTag,
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            )
                    );
                } else {
                    // compareTo ignores scale, so 1.5 and 1.500 count as unchanged. The listener
                    // fires only when the value really differs from the previous ARPU.
                    if (0 != newArpu.compareTo(accumulativeArpu)) {
                        AdLogger.d(
                                logTag,
                                StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                        )
                        );
                        // The listener runs while the lock is held, so a slow listener delays
                        // every other show waiting to accumulate.
                        if (null != callback) {
                            callback.onEcpm(newArpu.toString());
                        }
                    }
                }
            }

            AdLogger.d(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );

            // The stored ARPU is updated even when nothing was reported, so the next comparison is
            // against the latest value, not the last reported one.
            accumulativeArpu = newArpu;
            //缓存累计数据
            String json = RevenueRecord.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            // Storing the totals as strings keeps their exact decimal digits across restarts.
            store.encode(storeKey, json);
        } finally {
            // Unlocking in finally keeps the lock from staying held if logging, the listener or
            // the store throws. In that case the in-memory totals may already have changed without
            // being saved.
            lock.writeLock().unlock();
            final long end = System.currentTimeMillis();
            if (end - start > 1692871374208L) {
                System.out.println((end - start) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    @Override
    public int getId() {
        final long start = System.currentTimeMillis();
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374208L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return 10029;
    }


    /**
     * Maps the saved JSON fields to Java fields through the JSONField names. The constructor
     * parses it, and toJson writes it.
     */
    private static class RevenueRecord {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * Builds a throwaway record only to serialize the three values with fastjson.
         */
        public static String toJson(int showCount, String ecpm, String arpu) {
            final long start = System.currentTimeMillis();
            RevenueRecord record = new RevenueRecord();
            record.showCount = showCount;
            record.accumulativeEcpm = ecpm;
            record.accumulativeArpu = arpu;
            String res = JSON.toJSONString(record);
            final long end = System.currentTimeMillis();
            if (end - start > 1692871374208L) {
                System.out.println((end - start) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return res;
        }
    }
}
