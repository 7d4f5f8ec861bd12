/*
 * Reads and writes rows of the resource_state table through a SQLiteOpenHelper, mapping each
 * ResourceState field to a column by hand. CREATE_TABLE is the schema both methods rely on. insert
 * writes every column and replaces an existing row with the same id; get reads one row by id back
 * into a ResourceState. The owner is stored as Gson JSON text, and the three ugc flags as 0 or 1.
 */
package com.ixvonix.lib;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.Owner;

/**
 * The user pictures' rows (table resource_state) of the app's database.
 */
public final class ResourceStateDaoImpl {
    /**
     * id is the primary key, which makes insert's CONFLICT_REPLACE an upsert: writing an id that
     * already exists deletes the old row and stores the new one. Column names here must match the
     * strings used in insert and get.
     */
    public static final String CREATE_TABLE = "CREATE TABLE resource_state (id TEXT PRIMARY KEY NOT NULL, title TEXT,"
            + " preview TEXT, preview_clean TEXT, preview_square TEXT, preview_finish TEXT, finish INTEGER, url TEXT,"
            + " status TEXT, extra TEXT, collect INTEGER, collect_time INTEGER, sub_script INTEGER, sub_new INTEGER,"
            + " task_type INTEGER, preview_animation TEXT, show_gray INTEGER, diamond_price INTEGER, music TEXT,"
            + " created_at INTEGER, likes INTEGER, owner TEXT, ugc_reported INTEGER, ugc_liked INTEGER, ugc_own INTEGER,"
            + " blind INTEGER, anim_url TEXT, designer_name TEXT, block INTEGER, date TEXT)";

    private final SQLiteOpenHelper helper;
    /**
     * One Gson instance serves both directions of the owner column.
     */
    private final Gson gson = new Gson();

    public ResourceStateDaoImpl(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** Inserts the row, replacing the one with the same id. */
    public void insert(ResourceState s) {
        ContentValues v = new ContentValues();
        v.put("id", s.id);
        v.put("title", s.title);
        v.put("preview", s.preview);
        v.put("preview_clean", s.previewClean);
        v.put("preview_square", s.previewSquare);
        v.put("preview_finish", s.previewFinish);
        v.put("finish", s.finish);
        v.put("url", s.url);
        v.put("status", s.status);
        v.put("extra", s.extra);
        v.put("collect", s.collect);
        v.put("collect_time", s.collectTime);
        v.put("sub_script", s.subScript);
        v.put("sub_new", s.subNew);
        v.put("task_type", s.taskType);
        v.put("preview_animation", s.previewAnimation);
        v.put("show_gray", s.showGray);
        v.put("diamond_price", s.diamondPrice);
        v.put("music", s.music);
        v.put("created_at", s.createdAt);
        v.put("likes", s.likes);
        // A null owner is stored as SQL NULL; get maps NULL back to a null Owner without calling
        // Gson.
        v.put("owner", s.owner == null ? null : gson.toJson(s.owner));
        // Booleans are stored as 1 or 0; get turns any nonzero value back into true.
        v.put("ugc_reported", s.ugcReported ? 1 : 0);
        v.put("ugc_liked", s.ugcLiked ? 1 : 0);
        v.put("ugc_own", s.ugcOwn ? 1 : 0);
        v.put("blind", s.blind);
        v.put("anim_url", s.animUrl);
        v.put("designer_name", s.designerName);
        v.put("block", s.block);
        v.put("date", s.date);
        // The whole row is replaced, so any column left out of these values would be lost for an
        // existing id.
        helper.getWritableDatabase().insertWithOnConflict("resource_state", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The row of the given id, or null. */
    public ResourceState get(String id) {
        // try-with-resources closes the cursor on every return and exception. The id is a bound
        // argument, so its characters are matched literally and not read as SQL.
        try (Cursor c = helper.getReadableDatabase().query("resource_state", null, "id = ?", new String[]{id}, null, null, null)) {
            // No row for the id gives null; since id is the primary key, at most one row matches.
            if (!c.moveToFirst()) return null;
            // The owner is read first so a NULL column can skip Gson.
            String owner = c.getString(c.getColumnIndexOrThrow("owner"));
            // Arguments follow the constructor's order. getColumnIndexOrThrow throws if a column
            // name is absent, and getInt or getLong read a NULL column as 0. The trailing 0 comes
            // from no column.
            return new ResourceState(c.getString(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("title")),
                    c.getString(c.getColumnIndexOrThrow("preview")), c.getString(c.getColumnIndexOrThrow("preview_clean")),
                    c.getString(c.getColumnIndexOrThrow("preview_square")), c.getString(c.getColumnIndexOrThrow("preview_finish")),
                    c.getInt(c.getColumnIndexOrThrow("finish")), c.getString(c.getColumnIndexOrThrow("url")),
                    c.getString(c.getColumnIndexOrThrow("status")), c.getString(c.getColumnIndexOrThrow("extra")),
                    c.getLong(c.getColumnIndexOrThrow("collect")), c.getLong(c.getColumnIndexOrThrow("collect_time")),
                    c.getInt(c.getColumnIndexOrThrow("sub_script")), c.getInt(c.getColumnIndexOrThrow("sub_new")),
                    c.getInt(c.getColumnIndexOrThrow("task_type")), c.getString(c.getColumnIndexOrThrow("preview_animation")),
                    c.getInt(c.getColumnIndexOrThrow("show_gray")), c.getInt(c.getColumnIndexOrThrow("diamond_price")),
                    c.getString(c.getColumnIndexOrThrow("music")), c.getLong(c.getColumnIndexOrThrow("created_at")),
                    c.getInt(c.getColumnIndexOrThrow("likes")), owner == null ? null : gson.fromJson(owner, Owner.class),
                    c.getInt(c.getColumnIndexOrThrow("ugc_reported")) != 0, c.getInt(c.getColumnIndexOrThrow("ugc_liked")) != 0,
                    c.getInt(c.getColumnIndexOrThrow("ugc_own")) != 0, c.getInt(c.getColumnIndexOrThrow("blind")),
                    c.getString(c.getColumnIndexOrThrow("anim_url")), c.getString(c.getColumnIndexOrThrow("designer_name")),
                    c.getInt(c.getColumnIndexOrThrow("block")), c.getString(c.getColumnIndexOrThrow("date")), 0);
        }
    }
}
