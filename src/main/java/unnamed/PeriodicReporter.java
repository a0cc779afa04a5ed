/*
 * Drives a periodic background report: start arms a repeating alarm under ID 4 that first fires
 * five minutes later and then about every twenty-five minutes. On each firing, if the application
 * object is available, it starts the ad reporter hub, sends a statistics event with an empty JSON
 * body and calls flushPending. It then logs a timestamped line. The scheduler is kept in a static
 * field, so later calls to start reuse it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class PeriodicReporter {

    /**
     * 首次触发的延迟：5分钟
     */
    private static final int SHORT_PERIOD_MS = 5 * 60 * 1000;
    /**
     * 之后的重复间隔：25分钟
     */
    private static final int LONG_PERIOD_MS = 25 * 60 * 1000;
    
    private static AlarmScheduler scheduler;
    private static Timer timer;
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});



    public static void start() {
        long startTime = System.currentTimeMillis();
        if (scheduler != null) {

            // A repeated start cancels the pending alarm first, so the five-minute initial delay
            // starts over and only one alarm with ID 4 exists.
            scheduler.cancel(4);
        } else {
            // The first call gets the named scheduler from the registry, using the application
            // returned by AdCoreManager.
            scheduler = SchedulerRegistry.getInstance(AdCoreManager.getApplication()).getScheduler(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        String a = getTimestamp();
        String b = StringDecoder.decode(new byte[]{},
                new byte[]{});
        logMessage(a + b);

        // The listener is called from the scheduler's broadcast receiver, so the work below runs
        // on the app's main thread.
        scheduler.scheduleRepeating(4, SHORT_PERIOD_MS, LONG_PERIOD_MS, true,
                new AlarmScheduler.OnAlarmListener() {
                    @Override
            public void onAlarm(int ID) {
                long callbackStart = System.currentTimeMillis();
                Application application = AdCoreManager.getApplication();
                // With no application the report is skipped, but the log line below is still
                // written.
                if (application != null) {
                    AdReporterHub.getInstance().start();
                    JSONObject object = new JSONObject();
                    StatisticsReporter.reportJson(StringDecoder.decode(new byte[]{},
                            new byte[]{}),object);
                    flushPending(application);
                }
                String a = getTimestamp();
                String b = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                logMessage(a + b);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1692871374283l) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                }


        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374283l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Writes to logcat only in debug mode, and to a file only when core params exist and ask for
     * file logging; the two checks are independent, so a message may go to both, to either or to
     * neither.
     */
    private static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        if (AdCoreManager.isDebug()) {
            Log.i(TAG, message);
        }

        if(AdCoreManager.getParams() == null ? false :  AdCoreManager.getParams().isLogToFile()){
            LogUtils2.forTag(TAG).write(message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374283l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private static void flushPending(Context context) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374283l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static String getTimestamp() {
        long startTime = System.currentTimeMillis();
        Date date = new Date();
        // A new formatter is built on every call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between start and the alarm callback.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String returnString = sdf.format(date);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374283l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return returnString;
    }

}
