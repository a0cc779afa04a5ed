/*
 * A singleton hub passes each ad event on to a fixed list of six EcpmTracker implementations.
 * reportAll hands a loaded ad to every tracker's reportLoader, and start calls every tracker's
 * report without a loader. Each tracker's work is posted to CachedExecutor as its own task. Any
 * value a tracker gives its EcpmListener is forwarded to DeviceActivateManager together with that
 * tracker's getId, and that id is how the receiver tells the metrics apart.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告上报
 */
public class AdReporterHub implements AdRevenueReporter {

    /**
     * Returns the instance held by ReporterHolder. The JVM initializes that holder class on first
     * access, so the constructor runs once without explicit locking. The timing check around the
     * read never changes the result.
     */
    public static AdReporterHub getInstance() {
        final long start = System.currentTimeMillis();
        AdReporterHub res = ReporterHolder.INSTANCE;
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374209L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return res;
    }

    /**
     * Filled once in the constructor and only iterated afterwards, so reportAll and start can walk
     * it from any thread.
     */
    private final List<EcpmTracker> reporters;

    private AdReporterHub() {
        reporters = new ArrayList<>();
        // ArpuTracker is the shared singleton that DirectEcpmReporter and RevenueTracker also call
        // convertEcpm on. The other entries are created here, one per hub. RevenueTracker and
        // ShowCounter read their saved state from MMKV in their constructors, so building the hub
        // touches storage.
        reporters.add(ArpuTracker.getInstance());
        reporters.add(new RevenueTracker());
        reporters.add(new DirectEcpmReporter());
        reporters.add(new EcpmReporter());
        reporters.add(new ImpressionCounter());
        reporters.add(new ShowCounter());
    }

    @Override
    public void reportAll(AdLoader loader) {
        final long start = System.currentTimeMillis();
        // A null loader returns before anything is posted, so no tracker sees the event.
        if (null == loader) {
            final long end = System.currentTimeMillis();
            if (end - start > 1692871374209L) {
                System.out.println((end - start) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // One task per tracker lets reportAll return without waiting for any of them. The order
        // the tasks run in is up to CachedExecutor, not the list order.
        for (EcpmTracker reporter : reporters) {
            CachedExecutor.post(() -> reportTo(reporter, loader));
        }
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374209L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    private void reportTo(
            @NonNull EcpmTracker tracker,
            @NonNull AdLoader loader) {
        final long start = System.currentTimeMillis();
        // The listener may be called zero or more times, depending on the tracker. For example,
        // DirectEcpmReporter calls it only for position type 5, and RevenueTracker calls it only
        // when its ARPU changed, passing id 10029 with the new ARPU string.
        tracker.reportLoader(loader, new EcpmTracker.EcpmListener() {
            @Override
            public void onEcpm(String newEcpm) {
                final long mid = System.currentTimeMillis();
                DeviceActivateManager.getInstance().report(tracker.getId(), newEcpm);
                final long midEnd = System.currentTimeMillis();
                if (midEnd - mid > 1692871374208L) {
                    System.out.println((midEnd - mid) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }
        });
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374209L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Of the trackers shown here, only ShowCounter's report does any work; DirectEcpmReporter's
     * and RevenueTracker's report methods are empty.
     */
    @Override
    public void start() {
        final long start = System.currentTimeMillis();
        for (EcpmTracker tracker : reporters) {
            CachedExecutor.post(() -> startReporter(tracker));
        }
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374209L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Does the same forwarding as reportTo, but starts the tracker through report instead of
     * reportLoader.
     */
    private void startReporter(@NonNull EcpmTracker tracker) {
        final long start = System.currentTimeMillis();
        tracker.report(new EcpmTracker.EcpmListener() {
            @Override
            public void onEcpm(String newEcpm) {
                final long mid = System.currentTimeMillis();
                DeviceActivateManager.getInstance().report(tracker.getId(), newEcpm);
                final long midEnd = System.currentTimeMillis();
                if (midEnd - mid > 1692871374208L) {
                    System.out.println((midEnd - mid) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }
        });
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374209L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * This holder class keeps the hub from being built until getInstance first reads INSTANCE.
     */
    private static class ReporterHolder {
        private static final AdReporterHub INSTANCE = new AdReporterHub();
    }
}
