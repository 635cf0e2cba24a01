/*
 * Declares the Room database that holds pattern files, pattern info, favourite groups and
 * favourite patterns, and the sync queue, and hands out a DAO for each. getInstance builds one
 * shared instance on its first call, using the context from MyApp, and every later call returns
 * that instance. A creation callback seeds the default favourite group, so code reading group 0
 * can expect it in a newly created database.
 */
package com.garrorel.crossstitch.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.sync.data.SyncQueueDao;
import com.garrorel.crossstitch.sync.data.SyncQueueItem;

/**
 * The app's database "app.db". The schema starts afresh at this version: older databases are
 * dropped and recreated, since their migrations are not available.
 */
@Database(entities = {PatternFileInfo.class, PatternInfo.class, FavoriteGroup.class, FavoritePattern.class, SyncQueueItem.class},
        version = 10, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;

    public abstract PatternFileInfoDao patternFileInfoDao();

    public abstract PatternInfoDao patternInfoDao();

    public abstract FavoriteGroupDao favoriteGroupDao();

    public abstract FavoritePatternDao favoritePatternDao();

    public abstract SyncQueueDao syncQueueDao();

    /** A new database starts with the default favourite group (id 0, no name, open), which holds the patterns of no group. */
    public static final RoomDatabase.Callback DEFAULT_GROUP = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            // The row takes an explicit id of 0 and stores the booleans as 1 and 0. Position 0
            // puts it first in getAll until prepareForInsert shifts it.
            db.execSQL("INSERT INTO favorite_groups (id, position, title, expanded, sync_with_cloud) VALUES (?, ?, ?, ?, ?)", new Object[]{0, 0, "", 1, 0});
        }
    };

    public static AppDatabase getInstance() {
        // Double-checked locking: the volatile read here skips the lock once the database exists.
        // The second read inside the lock stops two threads from each building a database.
        AppDatabase db = instance;
        if (db == null) {
            synchronized (AppDatabase.class) {
                db = instance;
                if (db == null) {
                    // allowMainThreadQueries stops Room from throwing when DAO methods run on the
                    // main thread, which the rest of the app may rely on.
                    db = Room.databaseBuilder(MyApp.getContext(), AppDatabase.class, "app.db")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .addCallback(DEFAULT_GROUP)
                            .build();
                    instance = db;
                }
            }
        }
        return db;
    }

    public static AppDatabase get() {
        return getInstance();
    }
}
