/*
 * Room queries over the stat table that insert, list in id order, count, and delete by session, by
 * event name, or when uploaded or expired.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** Room DAO of the statistics cache (implementation: {@link StatDao_Impl}). */
@Dao
public interface StatDao {

    @Insert
    long insert(Stat stat);

    @Query("SELECT * FROM stat ORDER BY id")
    List<Stat> queryAll();

    @Query("SELECT COUNT(*) FROM stat")
    int count();

    /**
     * Room expands the list into the IN clause; the repository never calls this with an empty
     * list.
     */
    @Query("DELETE FROM stat WHERE session_id IN (:sessionIds)")
    int deleteBySessionIds(List<String> sessionIds);

    @Query("DELETE FROM stat WHERE event_name IN (:eventNames)")
    int deleteByEventNames(List<String> eventNames);

    /**
     * Events older than the cutoff are dropped even if they were never uploaded.
     */
    @Query("DELETE FROM stat WHERE upload_success = 1 OR stat_cache_time < :expireBefore")
    int deleteUploadedOrExpired(long expireBefore);

    /**
     * Clears upload_enable on every event not yet uploaded.
     */
    @Query("UPDATE stat SET upload_enable = 0 WHERE upload_success = 0")
    int resetUploadState();
}
