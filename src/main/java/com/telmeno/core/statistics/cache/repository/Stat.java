package com.telmeno.core.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One cached statistics event, waiting in the Room store until a batch of them is uploaded. */
@Entity(tableName = "stat")
public class Stat {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    /** The app session the event was recorded in. */
    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "event_name")
    public String eventName;

    /** The event's properties as JSON text. */
    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "stat_cache_time")
    public long statCacheTime;

    @ColumnInfo(name = "upload_enable")
    public boolean uploadEnable;

    @ColumnInfo(name = "upload_success")
    public boolean uploadSuccess;

    public Stat() {
    }

    @NonNull
    @Override
    public String toString() {
        return "Stat{" + id + ", " + eventName + ", " + sessionId + ", " + statCacheTime + "}";
    }
}
