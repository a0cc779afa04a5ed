/*
 * Routes statistic events from callers through a filter into a caching reporter, and flushes that
 * reporter once the app has no started activity left. A single lazily built instance owns a
 * StatCacheNetController created from the first Context passed in. init must run before report,
 * because report reads the filter that init stores. init also registers an activity lifecycle
 * listener on the application obtained from the service registry. That listener counts started
 * activities and calls flush when a stop brings the count to zero or below, and flush forwards to
 * the caching reporter.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.JsonEx;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

public final class StatManager implements StatReporter {

    /**
     * Volatile so that a thread which sees a non-null value through the unlocked check also sees a
     * fully constructed object.
     */
    private static volatile StatManager instance;

    public static StatManager getInstance(Context context) {
        long methodStart = System.currentTimeMillis();
        try {
            // Double-checked locking. The unlocked check skips the monitor once the instance
            // exists, and the second check inside the lock stops two threads that both saw null
            // from each creating one.
            if (instance == null) {
                synchronized (StatManager.class) {
                    if (instance == null) {
                        // Only the context from the first call reaches the constructor, so a
                        // context passed on a later call has no effect.
                        instance = new StatManager(context);
                    }
                }
            }

            return instance;
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374493L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    /**
     * Receives every event that passes the filter and every flush request, so all caching and
     * delivery past this point is its work.
     */
    private final StatReporter cacheController;

    /**
     * Null until init runs. report dereferences it without a check, so report must not be called
     * before init.
     */
    private StatFilter filter;

    private StatManager(Context context) {
        cacheController = new StatCacheNetController(context);
    }

    /**
     * Stores the filter and hooks the app lifecycle. Each call registers one more listener, and
     * each listener keeps its own separate counter.
     */
    public void init(StatFilter filter) {
        long methodStart = System.currentTimeMillis();
        try {
            this.filter = filter;

            // Hook activity lifecycle change.
            ServiceManager.getService(IModuleSceneAdService.class)
                    .getApplication()
                    .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                        // Counts activities currently started, raised on each start and lowered on
                        // each stop. It begins at zero, so only starts seen after registration are
                        // counted.
                        private int startedCount;

                        @Override
                        public void onActivityCreated(Activity activity, Bundle bundle) {
                            long methodStart = System.currentTimeMillis();
                            try {
                                // Do nothing.
                            } finally {
                                {
                                    long methodDuration = System.currentTimeMillis() - methodStart;
                                    if (methodDuration > 1692871374493L) {
                                        System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                        }

                        @Override
                        public void onActivityStarted(Activity activity) {
                            long methodStart = System.currentTimeMillis();
                            try {
                                // Paired with the decrement in onActivityStopped, so the count
                                // reflects started minus stopped since registration.
                                startedCount++;
                            } finally {
                                {
                                    long methodDuration = System.currentTimeMillis() - methodStart;
                                    if (methodDuration > 1692871374493L) {
                                        System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                        }

                        @Override
                        public void onActivityResumed(Activity activity) {
                            long methodStart = System.currentTimeMillis();
                            try {
                                // Do nothing.
                            } finally {
                                {
                                    long methodDuration = System.currentTimeMillis() - methodStart;
                                    if (methodDuration > 1692871374493L) {
                                        System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                        }

                        @Override
                        public void onActivityPaused(Activity activity) {
                            long methodStart = System.currentTimeMillis();
                            try {
                                // Do nothing.
                            } finally {
                                {
                                    long methodDuration = System.currentTimeMillis() - methodStart;
                                    if (methodDuration > 1692871374493L) {
                                        System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }


                        }

                        @Override
                        public void onActivityStopped(Activity activity) {
                            long methodStart = System.currentTimeMillis();
                            try {
                                // Decrement before the check so the stop of the last visible
                                // activity already sees zero. For example, one started activity
                                // stopping takes the count from 1 to 0 and flushes. When switching
                                // between two activities, Android starts the new one before
                                // stopping the old one, which keeps the count at 1 and avoids a
                                // flush.
                                startedCount--;
                                maybeFlush();
                            } finally {
                                {
                                    long methodDuration = System.currentTimeMillis() - methodStart;
                                    if (methodDuration > 1692871374493L) {
                                        System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                            long methodStart = System.currentTimeMillis();
                            try {
                                // Do nothing.
                            } finally {
                                {
                                    long methodDuration = System.currentTimeMillis() - methodStart;
                                    if (methodDuration > 1692871374493L) {
                                        System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                        }

                        @Override
                        public void onActivityDestroyed(Activity activity) {
                            long methodStart = System.currentTimeMillis();
                            try {
                                // Do nothing.
                            } finally {
                                {
                                    long methodDuration = System.currentTimeMillis() - methodStart;
                                    if (methodDuration > 1692871374493L) {
                                        System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                        }

                        // A count of zero or below reaches flush, while any positive count returns
                        // early, so backgrounding the app is what triggers delivery.
                        private void maybeFlush() {
                            long methodStart = System.currentTimeMillis();
                            try {
                                if (startedCount > 0) {
                                    return;
                                }

                                // No activity is in foreground, may flush stats.
                                flush();
                            } finally {
                                {
                                    long methodDuration = System.currentTimeMillis() - methodStart;
                                    if (methodDuration > 1692871374493L) {
                                        System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                        }

                    });
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374493L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    /**
     * Reports and flushes may come from any caller thread, and the filter is read without locking.
     */
    @Override
    public void report(String eventName, JSONObject content) {
        long methodStart = System.currentTimeMillis();
        try {
            // shouldFilter returning false means the event is kept and passed on. Events it
            // rejects are not cached anywhere; they only produce a debug log line that includes
            // the event name.
            if (!filter.shouldFilter(eventName, content)) {
                cacheController.report(eventName, content);
            } else {
                LogUtils2.debug(JsonEx.decode(new byte[]{}, new byte[]{}), JsonEx.decode(new byte[]{}, new byte[]{}) + eventName + JsonEx.decode(new byte[]{}, new byte[]{}));
            }
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374493L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    /**
     * Delegates directly with no filter or activity-count check, so callers can force a flush even
     * while activities are visible.
     */
    @Override
    public void flush() {
        long methodStart = System.currentTimeMillis();
        try {
            cacheController.flush();
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374493L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

}
