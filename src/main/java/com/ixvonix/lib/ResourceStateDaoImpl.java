package com.ixvonix.lib;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.Owner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The resource_state table's DAO: a row per task id, written whole (a new row replaces the old)
 * and read by id or all together. A row read as LiveData follows later writes of that id.
 */
public final class ResourceStateDaoImpl {
    private static final String TABLE = "resource_state";
    private static final String[] COLUMNS = {"id", "title", "preview", "previewClean", "previewSquare",
            "previewFinish", "finish", "url", "status", "resourcePath", "collect", "collectTime", "subScript",
            "subNew", "taskType", "previewAnimation", "showGray", "diamondPrice", "music", "createdAt", "likes",
            "owner", "ugcReported", "ugcLiked", "ugcOwn", "blind", "animUrl", "designerName", "block", "date"};

    private final AppDatabase database;
    private final Gson gson = new Gson();
    private final Map<String, MutableLiveData<ResourceState>> observed = new HashMap<>();

    public ResourceStateDaoImpl(AppDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS resource_state (id TEXT PRIMARY KEY NOT NULL, title TEXT, "
                + "preview TEXT, previewClean TEXT, previewSquare TEXT, previewFinish TEXT, finish INTEGER, url TEXT, "
                + "status TEXT, resourcePath TEXT, collect INTEGER, collectTime INTEGER, subScript INTEGER, "
                + "subNew INTEGER, taskType INTEGER, previewAnimation TEXT, showGray INTEGER, diamondPrice INTEGER, "
                + "music TEXT, createdAt INTEGER, likes INTEGER, owner TEXT, ugcReported INTEGER, ugcLiked INTEGER, "
                + "ugcOwn INTEGER, blind INTEGER, animUrl TEXT, designerName TEXT, block INTEGER, date TEXT)");
    }

    public void insert(ResourceState state) {
        ContentValues values = new ContentValues();
        values.put("id", state.id);
        values.put("title", state.title);
        values.put("preview", state.preview);
        values.put("previewClean", state.previewClean);
        values.put("previewSquare", state.previewSquare);
        values.put("previewFinish", state.previewFinish);
        values.put("finish", state.finish);
        values.put("url", state.url);
        values.put("status", state.status);
        values.put("resourcePath", state.resourcePath);
        values.put("collect", state.collect);
        values.put("collectTime", state.collectTime);
        values.put("subScript", state.subScript);
        values.put("subNew", state.subNew);
        values.put("taskType", state.taskType);
        values.put("previewAnimation", state.previewAnimation);
        values.put("showGray", state.showGray);
        values.put("diamondPrice", state.diamondPrice);
        values.put("music", state.music);
        values.put("createdAt", state.createdAt);
        values.put("likes", state.likes);
        values.put("owner", state.owner == null ? null : gson.toJson(state.owner));
        values.put("ugcReported", state.ugcReported ? 1 : 0);
        values.put("ugcLiked", state.ugcLiked ? 1 : 0);
        values.put("ugcOwn", state.ugcOwn ? 1 : 0);
        values.put("blind", state.blind);
        values.put("animUrl", state.animUrl);
        values.put("designerName", state.designerName);
        values.put("block", state.block);
        values.put("date", state.date);
        database.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        final MutableLiveData<ResourceState> live;
        synchronized (observed) {
            live = observed.get(state.id);
        }
        if (live != null) {
            live.postValue(state);
        }
    }

    /** The row of a task, or null. */
    public ResourceState get(String id) {
        try (Cursor cursor = database.getReadableDatabase().query(TABLE, COLUMNS, "id = ?", new String[]{id},
                null, null, null)) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    public List<ResourceState> getAll() {
        List<ResourceState> rows = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(read(cursor));
            }
        }
        return rows;
    }

    /** The row of a task as it is now and after each later write; read off the main thread. */
    public LiveData<ResourceState> getLiveData(final String id) {
        MutableLiveData<ResourceState> live;
        synchronized (observed) {
            live = observed.get(id);
            if (live == null) {
                live = new MutableLiveData<>();
                observed.put(id, live);
            }
        }
        final MutableLiveData<ResourceState> target = live;
        TaskStore.executor.execute(() -> target.postValue(get(id)));
        return live;
    }

    private ResourceState read(Cursor c) {
        String ownerJson = c.getString(21);
        Owner owner = ownerJson == null ? null : gson.fromJson(ownerJson, Owner.class);
        return new ResourceState(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                c.getString(5), c.getInt(6), c.getString(7), c.getString(8), c.getString(9),
                c.isNull(10) ? null : c.getLong(10), c.isNull(11) ? null : c.getLong(11), c.getInt(12), c.getInt(13),
                c.getInt(14), c.getString(15), c.getInt(16), c.getInt(17), c.getString(18), c.getLong(19),
                c.getInt(20), owner, c.getInt(22) != 0, c.getInt(23) != 0, c.getInt(24) != 0, c.getInt(25),
                c.getString(26), c.getString(27), c.getInt(28), c.getString(29), 0);
    }
}
