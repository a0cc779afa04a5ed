package unnamed;

import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.SensorsAnalytics;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The start-up work that waits until the permission screen is settled: the install attribution (which reads the
 * device ids the permissions open up) and the start-up stage report. Runs once per process.
 */
public class StartupTasks {
    private static volatile StartupTasks instance;

    private final AtomicBoolean started = new AtomicBoolean(false);

    protected StartupTasks() {
    }

    public static StartupTasks getInstance() {
        if (instance == null) {
            synchronized (StartupTasks.class) {
                if (instance == null) {
                    instance = new StartupTasks();
                }
            }
        }
        return instance;
    }

    public void start() {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        MainThreadHelper.runInBackground(() -> {
            SensorsAnalytics.trackInstall();
            StatisticsReporter.reportInit();
        });
    }
}
