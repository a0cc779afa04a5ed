package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.syvetor.stubserver.StubServer;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.common.SessionReport;
import com.telmeno.core.statistics.StatisticsManager;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class StatPipelineTest {

    private static final ExecutorService DATABASE = Executors.newSingleThreadExecutor();

    /** Rows in the Room cache (Room refuses the main thread). */
    private static int count() throws Exception {
        return DATABASE.submit(() -> StatRepository.getInstance().count()).get();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 50 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(condition.call());
    }

    @Test
    public void reportedEventIsCachedUntilAFlushAndAFilteredOneIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceRouter.getInstance().setAppService(new com.syvetor.vipgift.router.AppRouterService(app));
        StubServer.start().pointAppHere();
        // the ad core's start (once the user agreed) with the list of events not to upload: it makes the statistics
        // pipeline, then stops in PeriodicReporter.start, whose scheduler name is hidden (null scheduler)
        try {
            AdCoreManager.init(app, AdCoreParams.builder().channelFilter(Collections.singletonList("blocked")).build());
        } catch (NullPointerException hiddenSchedulerName) {
            // the pipeline is made before it
        }
        StatisticsManager stats = StatisticsManager.getInstance(app);
        // batches a failed post left behind, kept by the pipeline's uploader
        SharedPreferences kept = AdCoreManager.getContext().getSharedPreferences("stat_cache_net", Context.MODE_PRIVATE);
        Callable<Integer> pending = () -> new JSONArray(kept.getString("pending_batches", "[]")).length();
        int cached = count();
        int pendingBefore = pending.call();

        stats.report("launch", new JSONObject().put("step", 1));
        stats.report("blocked", new JSONObject());
        // kept in the Room cache until a flush (every 15 s, or when no screen is in front); the filtered one is not
        waitFor(() -> count() > cached);
        Thread.sleep(500);
        assertEquals(cached + 1, count());

        stats.getStatManager().flush();
        // the batch leaves the cache and is posted; the post stops at the common request parameters (hidden keys,
        // README), as when the server is down: the batch is kept to be posted again
        waitFor(() -> count() == 0 && pending.call() == pendingBefore + 1);
    }

    /** The session lengths cached so far (SessionReport's events). */
    private static List<Long> sessionDurations() throws Exception {
        List<Long> durations = new ArrayList<>();
        for (Stat stat : DATABASE.submit(() -> StatRepository.getInstance().queryAll()).get()) {
            if (SessionReport.EVENT.equals(stat.eventName)) {
                durations.add(new JSONObject(stat.content).getLong("duration"));
            }
        }
        return durations;
    }

    @Test
    public void aPageRecreatedBeforeTheSessionEndsReportsItsNextSessionAsShortNotSinceTheEpoch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceRouter.getInstance().setAppService(new com.syvetor.vipgift.router.AppRouterService(app));
        try {
            AdCoreManager.init(app, AdCoreParams.builder().build());
        } catch (NullPointerException hiddenSchedulerName) {
            // the pipeline is made before it
        }
        StatisticsManager.getInstance(app);
        int reported = sessionDurations().size();
        // the main page's tracker, called as StatisticsManager's lifecycle callbacks call it (the pages started)
        Activity page = Robolectric.buildActivity(Activity.class).get();
        ActivityTimeTracker tracker = new ActivityTimeTracker(Activity.class.getCanonicalName());
        tracker.startTimerFor(page, 1);
        // a rotation: the page stops (its session is reported, the session's end posted) and starts again at once
        tracker.stopTimerFor(page, 0);
        tracker.startTimerFor(page, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // the user leaves the page
        tracker.stopTimerFor(page, 0);

        waitFor(() -> sessionDurations().size() == reported + 2);
        for (long duration : sessionDurations()) {
            assertTrue("session of " + duration + " ms", duration < 60_000);
        }
    }
}
