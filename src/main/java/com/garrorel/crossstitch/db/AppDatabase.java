package com.garrorel.crossstitch.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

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

    public static AppDatabase getInstance() {
        AppDatabase db = instance;
        if (db == null) {
            synchronized (AppDatabase.class) {
                db = instance;
                if (db == null) {
                    db = Room.databaseBuilder(MyApp.getContext(), AppDatabase.class, "app.db")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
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
