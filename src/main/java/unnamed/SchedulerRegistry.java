/*
 * Hands out one AlarmScheduler per non-empty name through a process-wide singleton. getInstance
 * builds the registry on its first call and keeps that context. getScheduler then creates each
 * scheduler lazily and caches it, so every caller asking for the same name shares one task table
 * and one receiver.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * Keeps one AlarmScheduler per name.
 */
public class SchedulerRegistry {

    private static final String KEY_SEPARATOR = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static SchedulerRegistry instance = null;
    private HashMap<String, AlarmScheduler> schedulers = new HashMap<>();
    private Context context;

    private SchedulerRegistry(Context baseContext) {
        // The application context is preferred, so the held context, and the receivers registered
        // with it, are not tied to whichever component called first; the arguments of later
        // getInstance calls are ignored.
        Context appContext = baseContext.getApplicationContext();
        context = appContext != null ? appContext : baseContext;
    }


    public static SchedulerRegistry getInstance(Context baseContext) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new SchedulerRegistry(baseContext);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374282l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return instance;
    }

    public AlarmScheduler getScheduler(String name) {
        long startTime = System.currentTimeMillis();
        // A null or empty name returns null, and no scheduler is created.
        if (TextUtils.isEmpty(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374282l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        // Lookup and insert happen under one lock, so two threads asking for the same new name
        // cannot each build a scheduler and register a receiver.
        synchronized (schedulers) {
            AlarmScheduler returnScheduler = schedulers.get(name);
            if (returnScheduler == null) {
                // The broadcast action is the package name, then the separator, then the name.
                returnScheduler = new AlarmScheduler(context, context.getPackageName() + KEY_SEPARATOR + name);
                schedulers.put(name, returnScheduler);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374282l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return returnScheduler;
        }
    }


}
