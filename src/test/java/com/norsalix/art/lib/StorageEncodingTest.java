/*
 * Runs PayloadEncodingMigration on an events table holding one row and checks that the row
 * survives with a new payload_encoding column whose value is null.
 */
package com.norsalix.art.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvonix.lib.PayloadEncodingMigration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event store's migration adds the payload encoding column and keeps the rows. */
@RunWith(RobolectricTestRunner.class)
public class StorageEncodingTest {
    @Test
    public void migrationAddsAnEmptyEncodingColumnToTheEvents() {
        // create(null) opens an in-memory database, so nothing touches disk and each run starts
        // from an empty schema.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, payload BLOB)");
        db.execSQL("INSERT INTO events (payload) VALUES (x'01')");
        new PayloadEncodingMigration().upgrade(db);
        Cursor cursor = db.rawQuery("SELECT _id, payload_encoding FROM events", null);
        assertEquals(1, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertTrue(cursor.isNull(1));
        cursor.close();
        db.close();
    }
}
