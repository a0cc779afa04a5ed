package com.telmeno.core.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telmeno.core.adcore.core.AdCoreManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The Room store of cached statistics events ({@link Stat}): the app's StatCacheFlusher inserts events, counts them,
 * and drains a batch ({@link #queryAll} + {@link #deleteBySessionIds} in one transaction) before it is uploaded.
 */
public final class StatRepository {

    /** Cached events older than this are dropped by {@link #cleanUp()}. */
    private static final long MAX_CACHE_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);

    private static volatile StatRepository instance;
    private static volatile Context appContext;

    private final StatDatabase database;

    private StatRepository(Context context) {
        database = Room.databaseBuilder(context, StatDatabase.class, StatDatabase.NAME).build();
    }

    /** Sets the context the store opens its database with (else the ad core's context is used). */
    public static void init(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static StatRepository getInstance() {
        if (instance == null) {
            synchronized (StatRepository.class) {
                if (instance == null) {
                    Context context = appContext != null ? appContext : AdCoreManager.getContext();
                    instance = new StatRepository(context);
                }
            }
        }
        return instance;
    }

    public static RoomDatabase getDatabase() {
        return getInstance().database;
    }

    public void insert(Stat stat) {
        if (stat != null) {
            database.statDao().insert(stat);
        }
    }

    public List<Stat> queryAll() {
        return database.statDao().queryAll();
    }

    public int count() {
        return database.statDao().count();
    }

    public void deleteBySessionIds(List<String> sessionIds) {
        if (sessionIds != null && !sessionIds.isEmpty()) {
            database.statDao().deleteBySessionIds(sessionIds);
        }
    }

    /** Drops the cached events of the given names. */
    public void removeEvents(List<String> eventNames) {
        if (eventNames != null && !eventNames.isEmpty()) {
            database.statDao().deleteByEventNames(eventNames);
        }
    }

    /** Drops events already uploaded and events older than seven days. */
    public void cleanUp() {
        database.statDao().deleteUploadedOrExpired(System.currentTimeMillis() - MAX_CACHE_AGE_MILLIS);
    }

    /** Makes every event that was not uploaded available for upload again (after a restart). */
    public void resetState() {
        database.statDao().resetUploadState();
    }
}
