package com.norsalix.art.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvonix.lib.ResourceStateDaoImpl;
import com.norsalix.art.PaintingApplication;

/**
 * The app's database on Android's SQLite, one per process. It holds the resource_state table
 * (entity.ResourceState), reached through its DAO.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    public static final String NAME = "painting.db";
    public static final int VERSION = 1;

    public static final Companion Companion = new Companion();

    private static AppDatabase instance;

    private final ResourceStateDaoImpl resourceStateDao = new ResourceStateDaoImpl(this);

    private final Context context;

    private AppDatabase(Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ResourceStateDaoImpl.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ResourceStateDaoImpl resourceStateDao() {
        return resourceStateDao;
    }

    public static final class Companion {
        private Companion() {
        }

        public AppDatabase getInstance() {
            synchronized (AppDatabase.class) {
                // A new application (a new process) opens its own.
                if (instance == null || instance.context != PaintingApplication.getInstance()) {
                    instance = new AppDatabase(PaintingApplication.getInstance());
                }
                return instance;
            }
        }
    }
}
