package com.telmeno.core.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/** Room database of the statistics cache (implementation: {@link StatDatabase_Impl}). */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {
    public static final String NAME = "stat_cache.db";

    public abstract StatDao statDao();
}
