/*
 * Reporter and uploader of the statistics pipeline. Events go to a StatScheduler, which calls
 * upload with batches that are posted to the server. A batch that fails is stored as JSON text in
 * preferences, at most 50 of them. The pending list is posted again after the next successful
 * upload or on flush, and is cleared before it is resent, so batches that fail again come back
 * through keepPending.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtils2;
import unnamed.StatConfig;
import unnamed.StatReporter;
import unnamed.StatScheduler;

/**
 * The statistics reporter of StatManager: events go into the Room cache through a {@link StatScheduler}, which hands
 * batches back here ({@link StatConfig#upload}) to be posted to the server. A batch the server did not take is kept
 * (in preferences) and posted again with the next batch or the next {@link #flush()}.
 */
public class StatCacheNetController extends BaseNetController implements StatReporter, StatConfig {
    public static final String SERVICE = "statistics";
    public static final String PATH_UPLOAD = "upload";

    private static final String TAG = "StatCacheNetController";
    private static final String PREFS = "stat_cache_net";
    private static final String KEY_PENDING = "pending_batches";
    /**
     * The newest 50 failed batches are kept; older ones are dropped once this is exceeded.
     */
    private static final int MAX_PENDING = 50;

    private final StatScheduler scheduler;
    private final SharedPreferences prefs;

    public StatCacheNetController(Context context) {
        super(context);
        // The store is given this context before the scheduler exists, so the database opens with
        // it rather than with the ad core's context.
        StatRepository.init(context);
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The scheduler gets this controller as its config, so its batches come back through
        // upload.
        scheduler = new StatScheduler(this);
    }

    @Override
    protected String getServiceName() {
        return SERVICE;
    }

    @Override
    public void report(String eventName, JSONObject content) {
        scheduler.report(eventName, content);
    }

    @Override
    public void flush() {
        // The scheduler flushes its cached events first, then the batches left by earlier failures
        // are sent.
        scheduler.flush();
        resendPending();
    }

    @Override
    public void upload(JSONObject payload) {
        // Only fresh batches trigger a resend on success; resent batches pass false, so one resend
        // cannot start another.
        post(payload, true);
    }

    private void post(final JSONObject payload, final boolean resendOnSuccess) {
        requestBuilder()
                .url(buildRequestUrl(PATH_UPLOAD))
                .json(payload)
                .method(Request.Method.POST)
                .success(response -> {
                    LogUtils2.debug(TAG, "uploaded statistics batch");
                    if (resendOnSuccess) {
                        // A working upload suggests the server is reachable, so the batches kept
                        // earlier go out now.
                        resendPending();
                    }
                })
                .fail(error -> {
                    LogUtils2.warn(TAG, "statistics batch not uploaded, kept: " + error);
                    // The failed batch is kept whether it was fresh or resent, so nothing is lost
                    // unless the 50 limit is exceeded.
                    keepPending(payload);
                })
                .build()
                .request();
    }

    /**
     * Synchronized with the read-and-clear in resendPending, so a batch kept concurrently is
     * neither lost nor sent twice.
     */
    private synchronized void keepPending(JSONObject payload) {
        JSONArray pending = readPending();
        pending.put(payload.toString());
        JSONArray kept = new JSONArray();
        // Keeps only the last MAX_PENDING entries; for example, 50 stored plus 1 new gives 51, so
        // copying starts at index 1 and the oldest is dropped.
        for (int i = Math.max(0, pending.length() - MAX_PENDING); i < pending.length(); i++) {
            kept.put(pending.optString(i));
        }
        // The whole list is written back as one JSON array of batch strings.
        prefs.edit().putString(KEY_PENDING, kept.toString()).apply();
    }

    /** Posts again every batch a failed upload left behind. */
    public void resendPending() {
        JSONArray pending;
        synchronized (this) {
            pending = readPending();
            if (pending.length() == 0) {
                return;
            }
            // Clearing the list under the lock before posting means a second resend finds nothing;
            // batches that fail again are stored anew by keepPending.
            prefs.edit().remove(KEY_PENDING).apply();
        }
        for (int i = 0; i < pending.length(); i++) {
            try {
                // Each stored string is parsed back into a batch; a string that does not parse is
                // logged and skipped.
                post(new JSONObject(pending.optString(i)), false);
            } catch (JSONException e) {
                LogUtils2.error(TAG, e);
            }
        }
    }

    private JSONArray readPending() {
        // An unset key gives an empty list.
        String text = prefs.getString(KEY_PENDING, null);
        if (text != null) {
            try {
                return new JSONArray(text);
            } catch (JSONException e) {
                // Text that does not parse is treated as an empty list, and the next keepPending
                // replaces it.
                LogUtils2.error(TAG, e);
            }
        }
        return new JSONArray();
    }
}
