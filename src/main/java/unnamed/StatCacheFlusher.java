/*
 * Runs all statistic cache work one message at a time on one Handler. The public methods only
 * build a Message (flush, remove named events, batch save, save one stat) and post it;
 * handleMessage does the database work on the handler's thread. A batch save counts the cached
 * rows and asks the listener to schedule another flush. When enough rows exist, this object is the
 * Callable run inside a Room transaction, which reads and deletes the rows before StatBatchSender
 * uploads them. A locked database re-posts the message through retryMessage; a full disk or a disk
 * I/O error drops it after printing the trace.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatCacheFlusher implements Handler.Callback, Callable<List<Stat>> {
    private final StatBatchSender batchSender;
    /**
     * May be null; it is checked before use.
     */
    private final StatBatchListener listener;
    /**
     * Message.what codes that dispatchMessage switches on. The obj of each kind is: nothing for a
     * flush, a JSONObject, an Integer minimum count, or a Stat.
     */
    private static final int MSG_FLUSH = 101;
    private static final int MSG_UPLOAD = 102;
    private static final int MSG_BATCH_SAVE = 103;
    private static final int MSG_SAVE_STAT = 104;
    /**
     * Set only after the tracker runnable has actually been replaced; it is read without a lock,
     * hence volatile.
     */
    private volatile boolean hookInstalled = false;
    private final Handler handler;

    StatCacheFlusher(StatConfig uploader, StatBatchListener listener) {
        this.batchSender = new StatBatchSender(uploader);
        this.listener = listener;
        // The handler is created last because it gets this object as its callback; batchSender and
        // listener are already set if a message is handled right away.
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    @Override // java.util.concurrent.Callable
    public List<Stat> call() throws Exception {
        long startTime = System.currentTimeMillis();
        List<Stat> list = drainStatCache();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Posts a flush that resets the repository state and runs its clean-up; no rows are read or
     * uploaded.
     */
    void requestFlush() {
        long startTime = System.currentTimeMillis();
        Message message = this.handler.obtainMessage(MSG_FLUSH);
        this.handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On the handler thread, event names are parsed out of the wrapped JSON and those events are
     * removed from the cache.
     */
    void enqueueUpload(JSONObject data) {
        long startTime = System.currentTimeMillis();
        JSONObject params = com.telmeno.core.base.net.RequestParams.wrap(data);
        Message message = this.handler.obtainMessage(MSG_UPLOAD, params);
        this.handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A minimum of 0 means any non-zero number of cached rows is sent.
     */
    void requestDefaultBatchSave() {
        long startTime = System.currentTimeMillis();
        requestBatchSave(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For example, with minCount 50 and 30 cached rows nothing is sent, but the listener is still
     * asked to schedule a flush.
     */
    void requestBatchSave(int minCount) {
        long startTime = System.currentTimeMillis();
        Message message = this.handler.obtainMessage(MSG_BATCH_SAVE, Integer.valueOf(minCount));
        this.handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Stat is built on the caller's thread; only the insert runs on the handler thread.
     */
    void enqueueStat(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        Stat stat = StatUtils.createStat(eventName, data);
        Message message = this.handler.obtainMessage(MSG_SAVE_STAT, stat);
        this.handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        // A null message is ignored.
        if (msg == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374494L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Tried before every dispatch until one attempt succeeds.
        hookInvalidationTracker();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // The handled message goes back to the pool once handleMessage returns, so a copy is
            // what gets re-posted.
            retryMessage(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            // A full database or a disk I/O failure drops the message after printing the stack
            // trace; such messages are not retried.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public List<Stat> drainStatCache() throws Exception {
        long startTime = System.currentTimeMillis();
        // Clean-up runs before the query, so the returned rows are those left after it.
        com.telmeno.core.statistics.cache.repository.StatRepository.getInstance().cleanUp();
        List<Stat> list = null;
        try {
            list = com.telmeno.core.statistics.cache.repository.StatRepository.getInstance().queryAll();
        } catch (Exception e) {
            list = new ArrayList<>();
            AdLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> ids = new ArrayList<>();
        if (list.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374494L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return list;
        }
        // Each returned row's session id is collected, so the rows just read can be deleted in the
        // same transaction.
        for (Stat stat : list) {
            ids.add(stat.sessionId);
        }
        com.telmeno.core.statistics.cache.repository.StatRepository.getInstance().deleteBySessionIds(ids);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Wraps a runnable held by Room's InvalidationTracker (found by reflection) so that
     * exceptions thrown by it are logged instead of propagating. Installed only once.
     */
    private void hookInvalidationTracker() {
        long startTime = System.currentTimeMillis();
        if (this.hookInstalled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374494L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        try {
            InvalidationTracker tracker = com.telmeno.core.statistics.cache.repository.StatRepository.getDatabase().getInvalidationTracker();
            // The field is read by reflection. Any failure, such as a missing field, is logged,
            // and the hook is tried again on the next message.
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            final Runnable original = (Runnable) field.get(tracker);
            // If the field holds null, nothing is installed and hookInstalled stays false, so the
            // next message tries again.
            if (original != null) {
                field.set(tracker, new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        long runStart = System.currentTimeMillis();
                        try {
                            original.run();
                        } catch (Exception e) {
                            AdLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                        }
                        long runElapsed = System.currentTimeMillis() - runStart;
                        if (runElapsed > 1692871374494L) {
                            System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                this.hookInstalled = true;
            }
        } catch (Exception e) {
            AdLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchMessage(Message message) {
        long startTime = System.currentTimeMillis();
        // obj is a RetryMessage when the message was re-posted after a lock failure; each branch
        // unwraps it before use.
        Object payload = message.obj;
        switch (message.what) {
            case MSG_FLUSH /* 101 */:
                // A flush only resets and cleans the repository; it carries no payload.
                com.telmeno.core.statistics.cache.repository.StatRepository.getInstance().resetState();
                com.telmeno.core.statistics.cache.repository.StatRepository.getInstance().cleanUp();
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_UPLOAD /* 102 */:
                if (payload instanceof RetryMessage) {
                    JSONObject body = (JSONObject) ((RetryMessage) payload).payload;
                    Object eventNames = StatUtils.parseEventNames(body);
                    payload = eventNames;
                } else {
                    JSONObject body = (JSONObject) payload;
                    Object eventNames = StatUtils.parseEventNames(body);
                    payload = eventNames;
                }
                // A null or empty name list removes nothing.
                List<String> list = (List) payload;
                if (list != null && !list.isEmpty()) {
                    com.telmeno.core.statistics.cache.repository.StatRepository.getInstance().removeEvents(list);
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                    break;
                }
                break;
            case MSG_BATCH_SAVE /* 103 */:
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (payload instanceof RetryMessage) {
                    Integer wrappedCount = (Integer) ((RetryMessage) payload).payload;
                    payload = wrappedCount;
                }
                // Unboxing assumes the payload is the Integer posted by requestBatchSave.
                int minCount = ((Integer) payload).intValue();
                int totalStatCount = 0;
                try {
                    // If counting fails, the count stays 0, which skips both scheduling and
                    // sending.
                    totalStatCount = com.telmeno.core.statistics.cache.repository.StatRepository.getInstance().count();
                } catch (Exception e) {
                    AdLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // The flush is scheduled whenever rows exist, even when the count is below
                // minCount or the upload below is skipped.
                if (this.listener != null && totalStatCount != 0) {
                    this.listener.scheduleFlush(2);
                }
                if (totalStatCount != 0 && totalStatCount >= minCount) {
                    // When the service reports that the Android ID is disabled, the cached rows
                    // are kept and nothing is uploaded.
                    boolean isDisableAndroidId = com.telmeno.core.base.services.ServiceManager.getService(IModuleSceneAdService.class).isDisableAndroidId();
                    if (isDisableAndroidId) {
                        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    } else {
                        try {
                            // runInTransaction calls this object's call(), so rows are read and
                            // deleted in one transaction and then sent; if the disk is full, the
                            // transaction fails and the rows stay cached.
                            List<Stat> batch = (List) com.telmeno.core.statistics.cache.repository.StatRepository.getDatabase().runInTransaction(this);
                            this.batchSender.sendBatch(batch);
                            StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + batch);
                            break;
                        } catch (SQLiteFullException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                break;
            case MSG_SAVE_STAT /* 104 */:
                if (payload instanceof RetryMessage) {
                    Stat stat = (Stat) ((RetryMessage) payload).payload;
                    payload = stat;
                }
                try {
                    // A full database drops this stat, but the log line below still runs.
                    com.telmeno.core.statistics.cache.repository.StatRepository.getInstance().insert((Stat) payload);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + payload);
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Re-sends a message that failed because the database was locked: the first failure is
     * retried after 3 seconds, later ones end the open transaction and retry after 5 seconds.
     */
    private void retryMessage(Message message, SQLiteDatabaseLockedException e) {
        long startTime = System.currentTimeMillis();
        Object oldObj = message.obj;
        // attempt is set to 1 when a message is first wrapped and is never raised, so a wrapped
        // message always takes this branch and is re-posted again on every later lock failure.
        if (oldObj instanceof RetryMessage) {
            RetryMessage retry = (RetryMessage) oldObj;
            if (retry.attempt == 1) {
                // The open transaction is ended before the wait so the next attempt does not run
                // inside it.
                com.telmeno.core.statistics.cache.repository.StatRepository.getDatabase().endTransaction();
                AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.handler.sendMessageDelayed(message, 5000L);
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374494L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        } else {
            // The original payload is kept inside the wrapper, and dispatchMessage unwraps it on
            // the retry.
            RetryMessage retry = new RetryMessage();
            retry.attempt = 1;
            retry.payload = oldObj;
            message.obj = retry;
            AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.handler.sendMessageDelayed(message, 3000L);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps a message payload to mark it as a retry; attempt records which retry stage it is in.
     */
    private static class RetryMessage {
        int attempt;
        Object payload;
    }
}
